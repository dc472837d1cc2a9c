/*
 * Prints a table of every configured store, disabled ones included, with ID, type, info, enabled
 * flag and a '*' for the default store.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;

/**
 * A table of every configured store; '*' marks the one that is written to.
 */
public class Task_Stores extends A_Task {

	public Task_Stores(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 0, 0);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ArrayTable<Object> tab = new ArrayTable<>(5);
		tab.addRow("ID", "Type", "Info", "Enabled", "Write");
		// The '*' is set by comparing identity with getDefaultStore, so only that very instance is
		// marked.
		for(final I_Store store : dsm.getDataStoreMapFull().values())
			tab.addRow(store.getStoreID(), store.getType(), store.getInfo(), store.isEnabled() ? "yes" : "no", store == dsm.getDefaultStore() ? "*" : "");
		Lib_TTOut.printTable(tab);
		return idMap;
	}

}

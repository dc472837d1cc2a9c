/*
 * Prints a table with one row per store: the number of entries, of entries in the trash and of
 * tags, the tag count being 0 for stores without tags.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;

/**
 * Per store the number of entries, of entries in the trash and of tags.
 */
public class Task_Status extends A_Task {

	public Task_Status(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 0, 0);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ArrayTable<Object> tab = new ArrayTable<>(4);
		tab.addRow("Store", "Entries", "Trash", "Tags");
		for(final I_Store store : dsm.getDataStoreMap().values()) {
			// getSize(true) also counts trashed entries, so the trash column is the difference: 2
			// entries with 1 trashed give 1 and 1.
			final int entries = store.items().getSize(false);
			tab.addRow(store.getStoreID(), entries, store.items().getSize(true) - entries, store.canTags() ? store.tags().getAllTags().size() : 0);
		}
		Lib_TTOut.printTable(tab);
		return idMap;
	}

}

/*
 * Turns stores on or off: without an argument every store in the full store map is switched,
 * otherwise only the one with the checked ID. Each switched store prints one line.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

/**
 * Enables or disables one store, or all without an argument.
 */
public class Task_Enable extends A_Task {

	private final boolean enable;


	public Task_Enable(final I_DataStoreManager dsm, final IdMap map, final String[] input, final boolean enable) {
		super(dsm, map, input, 0, 1);
		this.enable = enable;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// A null ID stands for all stores, and an undefined ID is rejected by the store check
		// before anything changes.
		final Integer storeID = args.length == 0 ? null : Lib_Comply.checkStoreID(dsm, args[0]);
		// The full map is walked so that a store that was switched off can be found and switched
		// on again.
		for(final I_Store store : dsm.getDataStoreMapFull().values())
			if(storeID == null || storeID == store.getStoreID()) {
				store.setEnabled(this.enable);
				Lib_TTOut.print("Store " + store.getStoreID() + (this.enable ? " enabled" : " disabled"));
			}
		return idMap;
	}

}

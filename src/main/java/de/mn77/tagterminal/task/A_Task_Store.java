/*
 * Base for tasks that take at most one argument, an optional store ID. It resolves that argument
 * before calling the subclass, where a null store ID stands for every store.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_Comply;

public abstract class A_Task_Store extends A_Task {

	public A_Task_Store(final I_DataStoreManager dsm, final String[] args) {
		super(dsm, null, args, 0, 1);
	}


	@Override
	protected final IdMap exec(final I_DataStoreManager dsm, final IdMap last, final String[] args) {
		Integer storeID = this.iArgumentStore(dsm, args);
		return this.exec(dsm, args, storeID);
	}

	protected abstract IdMap exec(I_DataStoreManager dsm, String[] args, Integer storeID);


	/**
	 * Lib_Comply.checkStoreID turns the text into a store ID before any subclass work starts.
	 */
	private Integer iArgumentStore(final I_DataStoreManager dsm, final String[] args) {
		return args.length == 0
			? null
			: Lib_Comply.checkStoreID(dsm, args[0]);
	}

}

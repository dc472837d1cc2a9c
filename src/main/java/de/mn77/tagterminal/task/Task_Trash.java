/*
 * Lists the trashed entries of one store or of every store that has a trash, shows them and
 * returns the map as the new selection.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.Map;

/**
 * Lists the entries in the trash of one or all stores.
 */
public class Task_Trash extends A_Task_Store {

	public Task_Trash(final I_DataStoreManager dsm, final String[] input) {
		super(dsm, input);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final String[] args, final Integer storeID) {
		final IdMap map = new IdMap();
		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			if(storeID != null && !storeID.equals(store.getKey()))
				continue;
			// Only a store named explicitly must support trash, so naming one without trash fails;
			// without a store argument such stores are just skipped.
			if(storeID != null)
				Lib_Task.checkTrash(store.getValue());
			if(store.getValue().canTrash())
				map.put(store.getKey(), store.getValue().items().trash());
		}
		map.setSingleLastID();
		dsm.tool().showSearchResult(map);
		return map;
	}

}

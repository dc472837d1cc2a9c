/*
 * Lists all items of every store, or of the one store given, narrowed by the context tags held in
 * TaskControl. It shows the per-store results and returns them as the new result map.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.U_Search;

import java.util.Map;

public class Task_All extends A_Task_Store {

	private final TaskControl tc;


	public Task_All(final I_DataStoreManager dsm, final String[] input, final TaskControl tc) {
		super(dsm, input);
		this.tc = tc;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final String[] args, final Integer storeID) {
		final IdMap newMap = new IdMap();
		for(Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			if(storeID != null && !storeID.equals(store.getKey())) continue;
			String[] context = this.tc.getContextTags();

			// The flag passed to searchAll is true only when a non-empty context is set. The full
			// result is then filtered by those same tags, and the filtered result is stored under
			// the store's key.
			SearchResult result = store.getValue().items().searchAll(context != null && context.length > 0);
			SearchResult contextResult = U_Search.filter(result, this.tc.getContextTags());
			newMap.put(store.getKey().intValue(), contextResult);
		}
		dsm.tool().showSearchResult(newMap);
		return newMap;
	}

}

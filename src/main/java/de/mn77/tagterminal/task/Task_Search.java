/*
 * Searches the items of all stores, or of one store, for the lowercased terms. Each store's result
 * is narrowed to the context tags held by the TaskControl and collected per store key in a new
 * IdMap. When searching titles only and the map holds just one hit, that item is shown directly
 * through Task_Show. Otherwise the tool lists the whole result. The map is returned so later tasks
 * can address the hits.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.U_Search;

import java.util.Map;

public class Task_Search extends A_Task {

	private final TaskControl	tc;
	private final boolean			onlyTitle;
	private final boolean			or;


	public Task_Search(final I_DataStoreManager dsm, final IdMap map, final String[] input, final boolean or, final boolean onlyTitle, final TaskControl tc) {
		super(dsm, map, input, 1, null);
		this.or = or;
		this.onlyTitle = onlyTitle;
		this.tc = tc;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		Integer storeID = null;
		String[] search = args;
		// Only a single digit 1 to 9 is taken as a store number, so "12" or "0" stays a search
		// term. Example: args {"2","foo"} resolve the store through checkStoreID and leave search
		// {"foo"}.
		if(search.length >= 1 && search[0].matches("[1-9]")) {
			storeID = Lib_Comply.checkStoreID(dsm, search[0]);
			search = U_StringArray.cutFrom(search, 1);
		}

		if(search.length == 0)
			throw new UserException("What should I search for?");

		for(int i = 0; i < search.length; i++)
			search[i] = search[i].toLowerCase();

		final IdMap map = new IdMap();
		for(final Map.Entry<Integer, I_Store> storeEntry : dsm.getDataStoreMap().entrySet()) {
			if(storeID != null && storeEntry.getKey() != storeID)
				continue;
			final SearchResult result = storeEntry.getValue().items().search(search, this.or, this.onlyTitle);

			final SearchResult contextResult = U_Search.filter(result, this.tc.getContextTags());

			map.put(storeEntry.getKey(), contextResult);
		}
		// Called after all stores are filled, since it works on the complete map.
		map.setSingleLastID();

		if(this.onlyTitle && map.hasOnlyOne()) {
			final Task_Show show = new Task_Show(dsm, map, new String[] {"show"});
			show.exec();
		}
		else
			dsm.tool().showSearchResult(map);

		return map;
	}

}

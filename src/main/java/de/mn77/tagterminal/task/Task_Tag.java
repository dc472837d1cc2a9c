/*
 * Searches entries by tags in one or every tag-capable store, leaving out trashed entries and
 * duplicates, and filters each store's result by the context tags. The combined map is shown and
 * returned, so it becomes the new selection.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.U_Search;

import java.util.HashSet;
import java.util.Map;

/**
 * The entries outside the trash that are linked to all (or, with or, to any) of the tags,
 * filtered by the context.
 */
public class Task_Tag extends A_Task {

	private final boolean	or;
	private final String[]	contextTags;


	public Task_Tag(final I_DataStoreManager dsm, final IdMap map, final String[] input, final boolean or, final String[] contextTags) {
		super(dsm, map, input, 1, null);
		this.or = or;
		this.contextTags = contextTags;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		Integer storeID = null;
		String[] tags = args;
		// A single digit is taken as store ID only when more arguments follow, so a lone argument
		// is always a tag.
		if(tags.length > 1 && tags[0].matches("[1-9]")) {
			storeID = Lib_Comply.checkStoreID(dsm, tags[0]);
			tags = U_StringArray.cutFrom(tags, 1);
		}
		for(int i = 0; i < tags.length; i++) {
			// The tags are lowercased in place before the tag check.
			tags[i] = tags[i].toLowerCase();
			Lib_Comply.checkTag(tags[i]);
		}

		final IdMap map = new IdMap();
		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			if(storeID != null && !storeID.equals(store.getKey()) || !store.getValue().canTags())
				continue;
			final SearchResult result = new SearchResult(true);
			final HashSet<Integer> found = new HashSet<>();
			// Without or, one search runs with all tags; with or, one search runs per tag, e.g.
			// three for 'a b c', and the found set keeps an entry matched by two tags from being
			// added twice.
			for(int i = 0; i < (this.or ? tags.length : 1); i++)
				for(final SearchResultItem item : store.getValue().items().searchTags(this.or ? new String[] {tags[i]} : tags, true))
					if(found.add(item.getID().internalID) && !store.getValue().items().isInTrash(item.getID()))
						result.add(item);
			// Context filtering happens per store, after trashed entries were removed.
			map.put(store.getKey(), U_Search.filter(result, this.contextTags));
		}
		map.setSingleLastID();
		dsm.tool().showSearchResult(map);
		return map;
	}

}

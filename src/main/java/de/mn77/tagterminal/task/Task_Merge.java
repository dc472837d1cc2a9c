/*
 * Moves a tag to another name on entries: in one store or in every tag-capable store, each entry
 * found with the first tag loses it and gains the second. The number of changed entries is
 * printed.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Map;

/**
 * Every entry with the first tag gets the second one instead.
 */
public class Task_Merge extends A_Task {

	public Task_Merge(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 2, 3);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, String[] args) {
		Integer storeID = null;
		// Three arguments mean a leading store ID; cutting it off keeps the two tags at index 0
		// and 1 in both cases.
		if(args.length == 3) {
			storeID = Lib_Comply.checkStoreID(dsm, args[0]);
			args = U_StringArray.cutFrom(args, 1);
		}
		// Both tags are lowercased before the check, so 'Work' and 'work' merge the same way.
		final String from = args[0].toLowerCase();
		final String to = args[1].toLowerCase();
		Lib_Comply.checkTag(from);
		Lib_Comply.checkTag(to);

		int done = 0;
		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			// && binds before ||, so a store is skipped when it is not the chosen one or when it
			// cannot hold tags.
			if(storeID != null && !storeID.equals(store.getKey()) || !store.getValue().canTags())
				continue;
			// done counts each changed entry once per store it was found in.
			for(final SearchResultItem item : store.getValue().items().searchTags(new String[] {from}, false)) {
				store.getValue().tags().declassify(item.getID(), from);
				store.getValue().tags().classify(item.getID(), to);
				done++;
			}
		}
		Lib_TTOut.print("Tag '" + from + "' merged into '" + to + "' for " + done + " entries.");
		return idMap;
	}

}

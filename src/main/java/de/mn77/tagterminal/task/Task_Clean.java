/*
 * Permanently deletes the trashed items of one store, or of every store, after a yes/no prompt.
 * Only "y" (any case) proceeds; any other answer throws "Action aborted!". It returns an empty
 * result map.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.form.FormString;
import de.mn77.base.sys.MInput;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.Map;

public class Task_Clean extends A_Task_Store {

	public Task_Clean(final I_DataStoreManager dsm, final String[] input) {
		super(dsm, input);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final String[] args, final Integer storeID) {

		if(storeID != null) {
			// A named store must support trash and be writable; both checks run before the user is
			// asked.
			I_Store store = dsm.getDataStoreMap().get(storeID);
			Lib_Task.checkTrash(store);
			Lib_Task.checkWrite(store);
			Lib_TTOut.print("Do you really want to empty the trash of store " + storeID + "? (y/N)");
		} else
			Lib_TTOut.print("Do you really want to empty the trash of all stores? (y/N)");

		Lib_TTOut.echoIndent();
		// Pressing enter gives the default "n", so the safe answer needs no typing.
		String s = MInput.readStringDefault("n");

		if(s.toLowerCase().equals("y")) {
			for(Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
				if(storeID != null && !storeID.equals(store.getKey())) continue;
				// In the all-stores run, a store without trash support is skipped instead of
				// failing the task.
				if(!store.getValue().canTrash()) continue;

				SearchResult result = store.getValue().items().trash();
				for(SearchResultItem item : result) {
					store.getValue().delete(item.getID());
					// Titles are cut to 40 characters with an ellipsis so each deletion line stays
					// short.
					String title = FormString.limit(item.getTitle(), 40, "…");
					Lib_TTOut.print("Entry deleted: " + item.getID().getAbsolute() + "  " + title);
				}
			}
		} else
			throw new UserException("Action aborted!");
		return new IdMap();
	}

}

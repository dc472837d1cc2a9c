/*
 * Writes items into a directory through the tool's export. A trailing argument that looks like
 * neither digits nor an item id is split off as the target directory, otherwise the current
 * directory is used, and a file system error while opening it becomes a UserException. Each
 * remaining argument is then exported as a whole store, a single item or all tagged items found in
 * tag-capable stores. The returned IdMap remembers the item id only when one item was the sole
 * argument.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.Sys;
import de.mn77.base.sys.file.MDir;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.ARG_TYPE;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_ItemID;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.Collection;
import java.util.Map;

public class Task_Export extends A_Task_Item {

	public Task_Export(final I_DataStoreManager dsm, final IdMap context, final String[] input) {
		super(dsm, context, input, 1, null, false);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, String[] args) {
		// Targetdir or ID(s)?
		String destDir = null;

		// With two or more arguments, a last argument that is neither all digits nor an item ID is
		// taken as the target directory. For example, "export 8003 /tmp" gives directory "/tmp" and
		// argument "8003", while "export 2#1 2#2" exports both. A tag as last argument is therefore
		// also read as a directory.
		if(args.length >= 2 && !args[args.length - 1].matches("[0-9]+") && !Lib_ItemID.isItemID(args[args.length - 1])) {
			destDir = args[args.length - 1];
			args = U_StringArray.cutLeft(args, args.length - 1);
		}
		MDir dir = null;
		try {
			// The directory is resolved once, before any argument is handled, and is shared by
			// every export below.
			dir = destDir != null ? new MDir(destDir, true) : new MDir(Sys.getCurrentDir());
		}
		catch(final Err_FileSys e) {
			throw new UserException(e);
		}
		String lastMId = null;

		for(String id : args) {
			id = id.trim();
			final ARG_TYPE type = Lib_Task.identify(id);
			// A whole store is exported without any confirmation, item by item from getAllItems.
			if(type == ARG_TYPE.STORE) {
				final Integer storeID = Lib_Comply.checkStoreID(dsm, id);
				final I_Store store = dsm.getDataStoreMap().get(storeID);
				final Collection<I_ItemData> allItems = store.items().getAllItems();
				for(final I_ItemData item : allItems)
					dsm.tool().export(dir, item);
			}
			else
				if(type == ARG_TYPE.ITEM) {
					final ItemAccess source = new ItemAccess(dsm, idMap, id, false);
					final I_ItemData item = source.getStore().items().getItem(source.getID(), true);
					dsm.tool().export(dir, item);
					// Example: "export 8003 /tmp" remembers 8003, because the directory was cut
					// off above and leaves one argument.
					if(args.length == 1)
						lastMId = id;
				}
				else
					if(type == ARG_TYPE.TAG) {
						final String tag = id.toLowerCase();
						Lib_Comply.checkTag(tag);
						final String[] search = {tag};
						for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
							// Stores without tag support are skipped.
							if(!store.getValue().canTags()) continue;
							final SearchResult searchResult = store.getValue().items().searchTags(search, false);
							for(final SearchResultItem item : searchResult) {
								// No trash check is made here, so every hit returned by searchTags
								// is exported.
								final I_ItemData dataItem = store.getValue().items().getItem(item.getID(), false);
								dsm.tool().export(dir, dataItem);
							}
						}
					}
		}
		return new IdMap(idMap, lastMId);
	}
}

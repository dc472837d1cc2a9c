/*
 * Deletes what each argument names, in the order given: a whole store after an exact uppercase
 * YES, a single item by moving it to the trash or removing it for good, or every item with a tag
 * by moving it to the trash after a y answer. Lib_Task.identify picks the branch for each trimmed
 * argument. A refusal throws UserException, which ends the loop; anything earlier arguments
 * already did stays done. The returned IdMap carries the item id only when that item was the sole
 * argument.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.sys.MInput;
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
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.Map;

public class Task_Delete extends A_Task_Item {

	public Task_Delete(final I_DataStoreManager dsm, final IdMap context, final String[] input) {
		super(dsm, context, input, 1, null, false);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// Stays null unless the only argument is an item, and is handed to the IdMap built at the
		// end.
		String resultMId = null;

		for(String id : args) {
			id = id.trim();
			// An argument of any other type matches none of the three branches and is skipped
			// without output.
			final ARG_TYPE type = Lib_Task.identify(id);

			if(type == ARG_TYPE.STORE) {
				final Integer storeID = Lib_Comply.checkStoreID(dsm, id);
				final I_Store store = dsm.getDataStoreMap().get(storeID);
				Lib_Task.checkWrite(store);
				Lib_TTOut.print(""
						+ "Do you really want to DELETE ALL ENTRIES from store " + storeID + ", "
						+ "including trash?!"
					);
				Lib_TTOut.print("If this is what you want, please type uppercase 'yes':");
				Lib_TTOut.echoIndent();
				// The default is "no". Only "YES" after trimming goes ahead, so "yes" or "Yes"
				// aborts.
				final String s = MInput.readStringDefault("no").trim();
				if(!s.equals("YES"))
					throw new UserException("Action aborted!");
				store.deleteAll();
				Lib_TTOut.print("All entries from store " + storeID + " deleted!");
			}
			else
				if(type == ARG_TYPE.ITEM) {
					final ItemAccess source = new ItemAccess(dsm, idMap, id, true);
					// Example: "d 8003" remembers 8003, but "d 8003 8009" remembers nothing.
					if(args.length == 1)
						resultMId = id;
					boolean hardDelete;
					// A first delete moves the item to the trash. Only an item already in the
					// trash is removed for good. Stores without a trash ask before deleting directly.
					final boolean canTrash = source.getStore().canTrash();

					// When the store has no trash, hardDelete is false here, so the test below
					// reduces to "no trash" and the user is asked before a direct delete.
					if(canTrash)
						hardDelete = source.getStore().items().isInTrash(source.getID());
					else
						hardDelete = false;
					if(!hardDelete && !canTrash) {
						Lib_TTOut.print("This store has no trash! Delete " + source.getID().getAbsolute() + " directly? (y/N)");
						final String s = MInput.readStringDefault("n");
						// Only "y" or "Y" confirms; the default "n" or any other answer throws and
						// stops the remaining arguments.
						if(s.toLowerCase().equals("y"))
							hardDelete = true;
						else
							throw new UserException("Action aborted!");
					}
					if(hardDelete) {
						source.getStore().delete(source.getID());
						Lib_TTOut.print("Entry deleted: " + source.getID().getAbsolute());
					}
					else {
						// Title and creation time are read before the move, and the report listing
						// them is printed after it.
						final I_ItemData item = source.getStore().items().getItem(source.getID(), false);
						final String title = item.getTitle();
						final I_DateTime created = item.getCreated();
						source.getStore().items().moveToTrash(source.getID());
						final StringBuilder sb = new StringBuilder();
						sb.append("Entry moved to trash:");
						sb.append('\n');
						sb.append("  ID:      ");
						sb.append(source.getID().getAbsolute());
						sb.append('\n');
						sb.append("  Title:   ");
						sb.append(title);
						sb.append('\n');
						sb.append("  Created: ");
						sb.append(created);
						Lib_TTOut.print(sb.toString());
					}
				}
				else
					if(type == ARG_TYPE.TAG) {
						// The tag is lowercased before it is checked and searched, so "Foo" and
						// "foo" select the same items.
						final String tag = id.toLowerCase();
						Lib_Comply.checkTag(tag);
						final String[] search = {tag};

						Lib_TTOut.print("Do you really want to DELETE ALL ENTRIES with tag '" + tag + "'? (y/N)");
						Lib_TTOut.echoIndent();
						final String s = MInput.readStringDefault("no").trim();
						// The answer is matched case-sensitively by prefix: "y" or "yes" proceeds,
						// while "Y" and the default "no" abort.
						if(s.startsWith("y")) {
							for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
								// Stores without tag support are skipped instead of searched.
								if(!store.getValue().canTags()) continue;
								final SearchResult searchResult = store.getValue().items().searchTags(search, false);
								for(final SearchResultItem item : searchResult) {
									final I_ItemData dataItem = store.getValue().items().getItem(item.getID(), false);
									// Items already in the trash are left alone, so deleting by
									// tag only ever moves items to the trash and never removes
									// them for good.
									if(!dataItem.getTrash()) {
										store.getValue().items().moveToTrash(item.getID());
										Lib_TTOut.print("Entry " + item.getID().getAbsolute() + " moved to trash.");
									}
								}
							}
						}
						else
							throw new UserException("Action aborted!");
					}
		}

		return new IdMap(idMap, resultMId);
	}
}

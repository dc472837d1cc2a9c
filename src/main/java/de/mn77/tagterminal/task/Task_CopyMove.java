/*
 * Copies items to another store, or moves them when delete is set. The last argument is the
 * destination store, and every earlier argument is a source: a whole store, a single item, or a
 * tag searched across the other stores. Each source passes iCheckStores before anything is
 * written, and the returned map names an item only for a single item source.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertSequence;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MInput;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.ARG_TYPE;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class Task_CopyMove extends A_Task_Item {

	private final boolean delete;


	public Task_CopyMove(final I_DataStoreManager dsm, final IdMap last, final String[] input, final boolean delete) {
		// At least two arguments are required: one source and the destination.
		super(dsm, last, input, 2, null, false);
		this.delete = delete;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap last, final String[] args) {
		if(dsm.isSingleStore()) throw new UserException("There is only one store, so nothing can be moved or copied!");
		ItemID result = null;
		String resultTitle = null;
		String[] resultTags = null;
		int done = 0;

		int argsLen = args.length;
		// All arguments except the last become sources.
		String[] sources = U_StringArray.cutLeft(args, argsLen - 1);
		String dest = args[argsLen - 1];
		Integer destStoreID = Lib_Comply.checkStoreID(dsm, dest);
		I_Store destStore = dsm.getDataStoreMap().get(destStoreID);
		// A disabled destination is refused before any source is processed.
		if(!destStore.isEnabled()) throw new UserException("Target store is disabled!");

		for(String source : sources) {
			ARG_TYPE type = Lib_Task.identify(source);
			if(type == ARG_TYPE.STORE) {
				Integer sourceStoreID = Lib_Comply.checkStoreID(dsm, source);
				I_Store sourceStore = dsm.getDataStoreMap().get(sourceStoreID);

				this.iCheckStores(sourceStore, destStore, this.delete, true);

				// A whole-store copy skips trashed items. When moving, deleteAll afterwards
				// empties the source, and that includes its trashed items.
				Collection<I_ItemData> toCopy = sourceStore.items().getAllItems();
				for(I_ItemData item : toCopy)
					if(!item.getTrash()) {
						this.iCopyOne(item, destStore, this.delete);
						done++;
					}

				if(this.delete) sourceStore.deleteAll();
			} else if(type == ARG_TYPE.ITEM) {
				ItemAccess item = new ItemAccess(dsm, last, source, this.delete);

				this.iCheckStores(item.getStore(), destStore, this.delete, false);

				I_ItemData s = item.getStore().items().getItem(item.getID(), false);
				ItemID newID = this.iCopyOne(s, destStore, this.delete);
				// When moving, the source item is deleted only after iCopyOne has returned, and
				// iCopyOne throws on a file system error.
				if(this.delete) item.getStore().delete(item.getID());
				done++;

				// Only a single source fills the result, so "3 4 2" returns a map without an item.
				if(sources.length == 1) {
					result = newID;
					resultTitle = s.getTitle();
					resultTags = s.getTags();
				}
			} else if(type == ARG_TYPE.TAG) {
				String tag = source.toLowerCase();
				Lib_Comply.checkTag(tag);
				String[] search = new String[]{ tag };
				// The tag search skips the destination store and stores without tag support.
				// iCheckStores runs once per remaining store, so several confirmation prompts can
				// appear.
				for(Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
					if(store.getKey().equals(destStoreID)) continue;
					if(!store.getValue().canTags()) continue;
					this.iCheckStores(store.getValue(), destStore, this.delete, false);

					SearchResult searchResult = store.getValue().items().searchTags(search, false);
					for(SearchResultItem item : searchResult) {
						I_ItemData dataItem = store.getValue().items().getItem(item.getID(), false);
						if(!dataItem.getTrash()) {
							this.iCopyOne(dataItem, destStore, this.delete);
							done++;
						}

						// When moving, every match is deleted, including trashed ones that were
						// not copied.
						if(this.delete) store.getValue().delete(item.getID());
					}
				}
			}
		}
		// A single copy prints only its own line; the total appears only when more than one entry
		// was handled.
		if(done > 1) Lib_TTOut.print(done + " entries " + (this.delete ? "moved" : "copied"));

		// Prepare the result
		return new IdMap(result, resultTitle, resultTags);
	}


	/** Check and warn. */
	private void iCheckStores(final I_Store sourceStore, final I_Store destStore, final boolean delete, final boolean all) {
		// The stores are compared by identity, so the same store given twice is refused.
		if(sourceStore == destStore) throw new UserException("Source and destination are the same!");

		Lib_Task.checkWrite(destStore);
		if(delete) Lib_Task.checkWrite(sourceStore);

		ArrayList<String> fail = new ArrayList<>();
		if(destStore.canHits() == false) fail.add("Hits");
		if(destStore.canTags() == false) fail.add("Tags");
		// Trash support only matters for whole-store copies, where the all flag is true; item and
		// tag copies skip trashed items anyway.
		if(all && destStore.canTrash() == false) fail.add("Trash");
		if(fail.size() > 0) {
			Lib_TTOut.print("Destination store does not support the following things: " + ConvertSequence.toString(", ", fail));
			Lib_TTOut.print("So, some data will be lost!");
			Lib_TTOut.print("Is this okay for you? (y/N)");
			Lib_TTOut.echoIndent();
			// Only a lowercase 'y' continues; the default 'N' and any other key abort with a
			// UserException.
			char c = MInput.readCharDefault('N');
			if(c != 'y') throw new UserException("Action aborted!");
		}
	}


	/**
	 * The delete flag only chooses the word "moved" or "copied" in the printed line; the caller
	 * performs any deletion itself.
	 */
	private ItemID iCopyOne(final I_ItemData item, final I_Store destStore, final boolean delete) {
		ItemID newID;
		try {
			newID = destStore.items().add(item);
		} catch(Err_FileSys e) {
			throw new UserException(e);
		}
		StringBuilder sb = new StringBuilder();
		sb.append("Entry ").append(item.getID().getAbsolute()).append(" ").append(delete ? "moved" : "copied");
		// The line names the source store taken from the item's own ID and the destination store's
		// ID, followed by the new absolute ID.
		sb.append(" from store ").append(item.getID().storeID).append(" to store ").append(destStore.getStoreID());
		sb.append(". New ID is: ").append(newID.getAbsolute());

		Lib_TTOut.print(sb.toString());
		return newID;
	}

}

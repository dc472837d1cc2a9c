/*
 * Merges two or more items into one new item in the write store. Every argument is resolved and
 * loaded first, the manager's tool combines the loaded items, and the result is added to the
 * target. The originals are offered for deletion only after the add succeeds.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MInput;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.List;

public class Task_Combine extends A_Task {

	public Task_Combine(final I_DataStoreManager dsm, final IdMap last, final String[] input) {
		super(dsm, last, input, 2, null);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap last, final String[] args) {

		SimpleList<I_ItemData> items = new SimpleList<>();
		SimpleList<ItemAccess> sources = new SimpleList<>();

		// The sources are collected in argument order, and that order is what the tool receives.
		for(String arg : args) {
			ItemAccess source = new ItemAccess(dsm, last, arg, false);

			sources.add(source);
			I_ItemData item = source.getStore().items().getItem(source.getID(), false);
			items.add(item);
		}

		I_ItemData sNew = dsm.tool().combine(items);

		// Write to the target store
		I_Store target = dsm.getWriteStore();
		Lib_Task.checkWrite(target);
		ItemID newID;

		try {
			newID = target.items().add(sNew);
		} catch(Err_FileSys e) {
			throw new UserException(e);
		}

		// If the add returns no ID, the originals are left untouched and an empty result map is
		// returned.
		if(newID == null) {
			Lib_TTOut.print("Entries could not be merged!");
			return new IdMap();
		}

		Lib_TTOut.print("Entries combined to ID: " + newID.getAbsolute());

		this.iDeleteOriginals(sources);

		// Prepare the result
		return new IdMap(newID, sNew.getTitle(), sNew.getTags());
	}


	/**
	 * isAll is true when no source was filtered out. In that case a single "Delete original?"
	 * prompt is shown; otherwise each remaining ID is listed first. Only "y" in any case deletes,
	 * and the default is "n".
	 */
	private void iDeleteItems(final List<ItemAccess> sources, final boolean isAll) {

		if(isAll == false) {
			for(ItemAccess ia : sources)
				Lib_TTOut.print("Original marked for deletion: " + ia.getID().getAbsolute());
			Lib_TTOut.print("Delete these? (y/N)");
		} else
			Lib_TTOut.print("Delete original? (y/N)");

		Lib_TTOut.echoIndent();
		String s = MInput.readStringDefault("n");

		if(s.toLowerCase().equals("y"))
			for(ItemAccess ia : sources) {
				ia.getStore().delete(ia.getID());
				Lib_TTOut.print("Entry " + ia.getID().getAbsolute() + " deleted.");
			}
	}


	/**
	 * Sources are compared by absolute ID. Any ID given twice is dropped in all its positions: for
	 * args 1, 2, 1 only item 2 stays, so len 3 differs from size 1 and the list form of the prompt
	 * is used. Sources in non-writable stores are dropped as well.
	 */
	private void iDeleteOriginals(final SimpleList<ItemAccess> sources) {
		int len = sources.size();

		boolean[] sourcesRemove = new boolean[len];
		SimpleList<String> idAbs = new SimpleList<>();
		for(int id = 0; id < len; id++)
			idAbs.add(sources.get(id).getID().getAbsolute());
		for(int id = 0; id < len - 1; id++)
			for(int id2 = id + 1; id2 < len; id2++)
				if(idAbs.get(id).equals(idAbs.get(id2))) {
					sourcesRemove[id] = true;
					sourcesRemove[id2] = true;
				}
		for(int id = 0; id < len; id++)
			if(!sources.get(id).getStore().canWrite())
				sourcesRemove[id] = true;

		// Indices are removed from the end, so earlier indices still point to the same sources.
		for(int i = len - 1; i >= 0; i--)
			if(sourcesRemove[i])
				sources.removeIndex(i);

		this.iDeleteItems(sources, len == sources.size());
	}

}

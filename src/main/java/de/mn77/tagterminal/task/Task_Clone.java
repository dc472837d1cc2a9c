/*
 * Copies exactly one item into the data store manager's write store. The item is read from its
 * source store, duplicated by the manager's tool, and added to the target store, and the result
 * map names the new entry with its title and tags.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.error.Err_FileSys;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

public class Task_Clone extends A_Task_Item {

	public Task_Clone(final I_DataStoreManager dsm, final IdMap last, final String[] input) {
		super(dsm, last, input, 1, 1, false);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap last, final String[] args) {
		// The trailing false is the same flag Task_CopyMove passes as its delete mode, so cloning
		// uses the setting given when nothing is removed.
		ItemAccess source = new ItemAccess(dsm, last, args[0], false);

		I_ItemData s = source.getStore().items().getItem(source.getID(), false);
		I_ItemData sNew = dsm.tool().clone(s);

		I_Store target = dsm.getWriteStore();
		Lib_Task.checkWrite(target);
		ItemID newID;
		try {
			// A file system error while adding becomes a UserException, so it reaches the user as
			// a task error.
			newID = target.items().add(sNew);
		} catch(Err_FileSys e) {
			throw new UserException(e);
		}
		// A null ID is reported as a failed clone, but the result map is still built from it.
		if(newID != null)
			Lib_TTOut.print("Entry cloned to ID: " + newID.getAbsolute());
		else
			Lib_TTOut.print("Entry could not be cloned!");

		// Prepare the result
		return new IdMap(newID, sNew.getTitle(), sNew.getTags());
	}

}

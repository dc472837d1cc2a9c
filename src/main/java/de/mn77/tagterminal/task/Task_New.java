/*
 * Creates an entry: the tool returns the new item, which is added to the given or the write store,
 * then the tool asks for tags, which are normalized and attached. The returned map holds the new
 * entry with its title and tags, so it becomes the selection.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.error.Err_FileSys;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

/**
 * Writes a new entry in the editor and adds it to the given or the write store, then asks for its
 * tags.
 */
public class Task_New extends A_Task_Store {

	private final boolean	gui;
	private final String[]	contextTags;


	public Task_New(final I_DataStoreManager dsm, final String[] input, final boolean gui, final String[] contextTags) {
		super(dsm, input);
		this.gui = gui;
		this.contextTags = contextTags;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final String[] args, final Integer storeID) {
		// A null store ID, when no store argument was given, means the write store; checkWrite
		// refuses read-only stores.
		final I_Store store = storeID == null ? dsm.getWriteStore() : dsm.getDataStoreMap().get(storeID);
		Lib_Task.checkWrite(store);

		final I_ItemData item = dsm.tool().newItem(this.gui);
		// A null item, e.g. from blank editor text, ends the task with an empty map and nothing
		// stored.
		if(item == null) {
			Lib_TTOut.print("Nothing created.");
			return new IdMap();
		}
		final ItemID newID;
		try {
			newID = store.items().add(item);
		}
		catch(final Err_FileSys e) {
			throw new UserException(e);
		}

		final String answer = dsm.tool().newItemUserQuestions(newID, this.contextTags);
		// The answer is split on spaces and commas, so 'Work, +x' yields two tags, each normalized
		// before it is attached.
		for(final String tag : ConvertString.toItemSet(new char[] {' ', ','}, answer))
			store.tags().classify(newID, Lib_Comply.normTag(tag));

		Lib_TTOut.print("New entry: " + newID.getAbsolute());
		return new IdMap(newID, item.getTitle(), store.tags().getClasses(newID));
	}

}

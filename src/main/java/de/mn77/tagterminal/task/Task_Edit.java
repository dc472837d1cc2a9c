/*
 * Loads one item, lets the tool edit it and acts on the reported EDIT_RESULT: CHANGED writes the
 * new data back to the store, DELETED removes the item from the store, SAME only reports. If
 * writing back fails, the edited content is first saved to a rescue file in the home directory and
 * the failure is then rethrown.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.group.Group2;
import de.mn77.base.error.Err;
import de.mn77.base.sys.file.SysDir;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.io.File;

public class Task_Edit extends A_Task_Item {

	private final boolean gui;


	public Task_Edit(final I_DataStoreManager dsm, final IdMap context, final String[] input, final boolean gui) {
		super(dsm, context, input, 1, 1, false);
		this.gui = gui;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ItemAccess source = new ItemAccess(dsm, idMap, args[0], true);

		final I_ItemData s = source.getStore().items().getItem(source.getID(), false);

		final Group2<EDIT_RESULT, I_ItemData> editResult = dsm.tool().edit(s, this.gui);

		// Any result value other than the three listed falls to default and changes nothing.
		switch(editResult.o1) {
			case CHANGED:
				try {
					source.getStore().items().update(editResult.o2);
					Lib_TTOut.print("Entry updated: " + source.getID().getAbsolute());
				}
				catch(final Exception e) {
					// Save the edited content to a file in the home directory, so it is not lost
					final StringBuilder sb = new StringBuilder();
					sb.append(dsm.tool().getFilePrefix());
					sb.append("RESCUE_");
					// The file name is the tool's prefix, then "RESCUE_", then the item's absolute
					// id; fileNextAbsent is given this name with the extension "wiki".
					sb.append(source.getID().getAbsolute());
					try {
						final File tmpFile = SysDir.home().fileNextAbsent(sb.toString(), "wiki").getFile();
						U_TextFile.set(tmpFile, dsm.tool().convertForEdit(editResult.o2));
						Lib_TTOut.print("STORE ERROR! Changes rescued to: " + tmpFile.getAbsolutePath());
					}
					catch(final Exception e1) {
						// A failure while rescuing is only shown, so the original store error
						// below is still thrown.
						Err.show(e1);
					}
					throw e;
				}
				break;
			case DELETED:
				// This calls the store's delete directly, not moveToTrash as a first delete does.
				source.getStore().delete(source.getID());
				Lib_TTOut.print("Entry deleted: " + source.getID().getAbsolute());
				break;
			case SAME:
				Lib_TTOut.print("Nothing changed.");
				break;
			default:
				break;
		}
		return new IdMap(idMap, args[0]);
	}
}

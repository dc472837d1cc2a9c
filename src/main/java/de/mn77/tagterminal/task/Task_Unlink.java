/*
 * Removes the link from one tag to another through the data store manager, after both names pass
 * Lib_Comply.checkTag. It prints whether a link existed and returns the current IdMap unchanged.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Unlink extends A_Task {

	public Task_Unlink(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 2, 2);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		String tagBase = args[0];
		String tagTarget = args[1];

		Lib_Comply.checkTag(tagBase);
		Lib_Comply.checkTag(tagTarget);

		// False means there was no such link to remove, which is reported rather than thrown.
		boolean done = dsm.unlinkTags(tagBase, tagTarget);
		String message = done ? "Link removed: " + tagBase + " --> " + tagTarget : "Not linked: " + tagBase + " --> " + tagTarget;

		Lib_TTOut.print(message);
		return idMap;
	}

}

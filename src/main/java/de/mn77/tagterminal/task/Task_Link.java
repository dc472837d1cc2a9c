/*
 * Links one tag to another through the data store manager after both names pass the tag check,
 * prints the link and returns the selection map unchanged.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Link extends A_Task {

	public Task_Link(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		// Exactly two arguments: the base tag, then the target tag.
		super(dsm, map, input, 2, 2);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final String tagBase = args[0];
		final String tagTarget = args[1];

		Lib_Comply.checkTag(tagBase);
		Lib_Comply.checkTag(tagTarget);

		dsm.linkTags(tagBase, tagTarget);
		Lib_TTOut.print("Linked: " + tagBase + " --> " + tagTarget);
		return idMap;
	}

}

/*
 * Prints every tag link known to the data store manager as 'base --> target', one per line; it
 * takes no arguments and returns the selection map unchanged.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Links extends A_Task {

	public Task_Links(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 0, 0);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		for(final String[] link : dsm.getAllTagLinks())
			Lib_TTOut.print(link[0] + " --> " + link[1]);
		return idMap;
	}

}

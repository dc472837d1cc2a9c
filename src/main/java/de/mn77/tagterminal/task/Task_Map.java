/*
 * Prints the current key-to-entry mapping held by the selection map and returns that map
 * unchanged, so the selection stays as it was.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Map extends A_Task {

	public Task_Map(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 0, 0);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		Lib_TTOut.showMapping(idMap);
		return idMap;
	}

}

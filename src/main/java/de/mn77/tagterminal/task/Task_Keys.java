/*
 * Shows the current search result by passing the given map to the tool's showSearchResult, then
 * returns a new IdMap built from that map.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

public class Task_Keys extends A_Task {

	public Task_Keys(final I_DataStoreManager dsm, final IdMap context, final String[] input) {
		// The two zeros passed to the base constructor are the same ones a plain help call uses.
		super(dsm, context, input, 0, 0);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		dsm.tool().showSearchResult(idMap);
		return new IdMap(idMap);
	}

}

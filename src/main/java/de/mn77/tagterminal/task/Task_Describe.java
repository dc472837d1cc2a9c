/*
 * Resolves the single argument to an item through ItemAccess, loads it with getItem's true flag,
 * prints its toDescribe text and returns a new IdMap built from the old map and that argument.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Describe extends A_Task_Item {

	public Task_Describe(final I_DataStoreManager dsm, final IdMap context, final String[] input) {
		super(dsm, context, input, 1, 1, false);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ItemAccess source = new ItemAccess(dsm, idMap, args[0], false);
		final I_ItemData s = source.getStore().items().getItem(source.getID(), true);
		Lib_TTOut.print(s.toDescribe());
		return new IdMap(idMap, args[0]);
	}
}

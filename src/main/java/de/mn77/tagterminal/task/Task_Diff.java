/*
 * Resolves both arguments to items through ItemAccess, loads each with getItem's true flag and
 * hands the pair to the tool's diff together with the gui flag fixed at construction. The returned
 * IdMap is built from the old map alone, with no item id.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;

public class Task_Diff extends A_Task_Item {

	/**
	 * Set once in the constructor and passed unchanged to the tool's diff call.
	 */
	private final boolean gui;


	public Task_Diff(final I_DataStoreManager dsm, final IdMap context, final String[] input, final boolean gui) {
		super(dsm, context, input, 2, 2, false);
		this.gui = gui;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ItemAccess source1 = new ItemAccess(dsm, idMap, args[0], false);
		final I_ItemData item1 = source1.getStore().items().getItem(source1.getID(), true);
		final ItemAccess source2 = new ItemAccess(dsm, idMap, args[1], false);
		final I_ItemData item2 = source2.getStore().items().getItem(source2.getID(), true);
		dsm.tool().diff(item1, item2, this.gui);
		return new IdMap(idMap);
	}
}

package de.mn77.tagterminal.task;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_ItemID;

/**
 * Base for tasks on items. When an entry is selected, it is used as the first argument if the
 * arguments are too few or, with idsFirst, if they do not start with an item ID.
 */
public abstract class A_Task_Item extends A_Task {

	public A_Task_Item(final I_DataStoreManager dsm, final IdMap last, final String[] input, final int min, final Integer max, final boolean idsFirst) {
		super(dsm, last, A_Task_Item.iInput(last, input, min, idsFirst), min, max);
	}


	private static String[] iInput(final IdMap last, final String[] input, final int min, final boolean idsFirst) {
		if(last == null || !last.hasSelection() || input == null || input.length == 0)
			return input;
		final String[] args = U_StringArray.cutFrom(input, 1);
		if(args.length >= min && !(idsFirst && Lib_ItemID.leadingIDs(args) == 0))
			return input;

		final String[] result = new String[input.length + 1];
		result[0] = input[0];
		result[1] = last.computeLastID();
		System.arraycopy(args, 0, result, 2, args.length);
		return result;
	}

}

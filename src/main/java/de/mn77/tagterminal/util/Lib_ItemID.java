/*
 * Builds and recognises item IDs made of a store digit, '#' and the internal number. Store 1 is
 * written without its digit.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.error.Err;

public class Lib_ItemID {

	public static final char ABSOLUTE_ID_DELIMITER = '#';


	public static String encodeAbsolute(final int dataStore, final int id) {
		Err.ifOutOfBounds(1, 9, dataStore);
		Err.ifTooSmall(0, id);
		final StringBuilder sb = new StringBuilder();
		// encodeAbsolute(1, 456) gives "#456", while encodeAbsolute(2, 456) gives "2#456".
		if(dataStore != 1)
			sb.append(dataStore);
		sb.append('#');
		sb.append(id);
		return sb.toString();
	}


	public static boolean isItemID(final String s) {
		if(s == null)
			return false;
		final int len = s.length();
		if(len == 0)
			return false;
		final char c = s.charAt(0);
		// A cheap check of the first char comes first, then Lib_Comply does the full format check.
		if(c == '#' || (c >= '0' && c <= '9'))
			return Lib_Comply.isValidItemID(s); //     2#455               #455
		return false;
	}


	/** Check for the consecutive IDs at the begin of the array. */
	public static int leadingIDs(final String[] args) {
		// Stops at the first argument that is not an ID. For example, {"#4", "2#5", "work", "#9"}
		// gives 2, and an empty array gives 0.
		for(int i = 0; i < args.length; i++) {
			final String s = args[i];
			if(!Lib_ItemID.isItemID(s))
				return i;
		}
		return args.length;
	}

}

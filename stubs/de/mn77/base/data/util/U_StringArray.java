// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.util;

import java.util.Arrays;

public class U_StringArray {

	/**
	 * True when arr holds at least one of the searched strings. A null arr gives false.
	 */
	public static boolean containsOne(final String[] arr, final String[] search) {
		if(arr == null) return false;
		for(final String s : search)
			if(U_Array.contains(arr, s)) return true;
		return false;
	}

	/**
	 * The elements from index "from" to the end.
	 */
	public static String[] cutFrom(final String[] arr, final int from) {
		return Arrays.copyOfRange(arr, from, arr.length);
	}

	/**
	 * The first len elements.
	 */
	public static String[] cutLeft(final String[] arr, final int len) {
		return Arrays.copyOf(arr, len);
	}

}

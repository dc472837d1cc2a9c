// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.util;

public class U_String {

	/**
	 * True for null, "" and whitespace only.
	 */
	public static boolean isBlank(final String s) {
		return s == null || s.isBlank();
	}

	/**
	 * A count below 1 gives "".
	 */
	public static String sequence(final char c, final int count) {
		return count <= 0 ? "" : String.valueOf(c).repeat(count);
	}

}

// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.util;

public class U_Compliance {

	/**
	 * Keeps only the printable ASCII chars 32 to 126.
	 */
	public static String toString_ASC2_chars(final String s) {
		final StringBuilder sb = new StringBuilder();
		for(final char c : s.toCharArray())
			if(c >= 32 && c <= 126) sb.append(c);
		return sb.toString();
	}

}

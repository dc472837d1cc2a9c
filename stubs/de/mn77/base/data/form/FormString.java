// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.form;

import de.mn77.base.data.util.U_String;

public class FormString {

	/**
	 * Pads with spaces on the right. With cut, a longer string is cut to len.
	 */
	public static String length(final int len, final String s, final boolean cut) {
		if(s.length() > len) return cut ? s.substring(0, len) : s;
		return s + U_String.sequence(' ', len - s.length());
	}

	/**
	 * A longer string is cut so that it ends with the suffix and is max chars long in total.
	 */
	public static String limit(final String s, final int max, final String suffix) {
		if(s.length() <= max) return s;
		return s.substring(0, max - suffix.length()) + suffix;
	}

}

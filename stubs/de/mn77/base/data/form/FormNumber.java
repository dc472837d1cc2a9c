// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.form;

import de.mn77.base.data.util.U_String;

public class FormNumber {

	/**
	 * Pads with spaces on the left.
	 */
	public static String right(final int width, final long value) {
		final String s = "" + value;
		return U_String.sequence(' ', width - s.length()) + s;
	}

	/**
	 * Pads with '0' on the left. With cut, a longer value keeps only its last width chars.
	 */
	public static String width(final int width, final Object value, final boolean cut) {
		final String s = "" + value;
		if(cut && s.length() > width) return s.substring(s.length() - width);
		return U_String.sequence('0', width - s.length()) + s;
	}

}

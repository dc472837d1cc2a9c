// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.convert;

import de.mn77.base.data.struct.SimpleList;

import java.util.HashSet;

public class ConvertString {

	/**
	 * Splits at "\n" and "\r\n". Empty lines are kept, but a final line break only ends the last
	 * line: "a\n" gives one line, "" gives one empty line.
	 */
	public static SimpleList<String> toLines(final String s) {
		final SimpleList<String> result = new SimpleList<>();
		final String[] lines = s.split("\r?\n", -1);
		final int amount = lines.length > 1 && lines[lines.length - 1].isEmpty() ? lines.length - 1 : lines.length;
		for(int i = 0; i < amount; i++)
			result.add(lines[i]);
		return result;
	}

	/**
	 * Splits at each of the delimiters and keeps the non-empty pieces.
	 */
	public static HashSet<String> toItemSet(final char[] delimiters, final String s) {
		final HashSet<String> result = new HashSet<>();
		final String delims = new String(delimiters);
		int start = 0;
		for(int i = 0; i <= s.length(); i++)
			if(i == s.length() || delims.indexOf(s.charAt(i)) >= 0) {
				if(i > start) result.add(s.substring(start, i));
				start = i + 1;
			}
		return result;
	}

}

// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.convert;

import java.util.Collection;

public class ConvertSequence {

	public static String toString(final String delimiter, final Collection<?> items) {
		final StringBuilder sb = new StringBuilder();
		for(final Object o : items) {
			if(sb.length() > 0) sb.append(delimiter);
			sb.append(o);
		}
		return sb.toString();
	}

}

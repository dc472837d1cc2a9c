// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.convert;

public class ConvertArray {

	@SafeVarargs
	public static <T> String toString(final String delimiter, final T... arr) {
		final StringBuilder sb = new StringBuilder();
		for(int i = 0; i < arr.length; i++)
			sb.append(i == 0 ? "" : delimiter).append(arr[i]);
		return sb.toString();
	}

}

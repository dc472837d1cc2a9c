// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.util;

import java.util.Objects;

public class U_Array {

	public static boolean contains(final Object[] arr, final Object o) {
		for(final Object item : arr)
			if(Objects.equals(item, o)) return true;
		return false;
	}

}

// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.struct;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * A set that keeps the order of insertion, until sort() is called.
 */
public class SimpleSet<T> extends LinkedHashSet<T> implements I_Collection<T> {

	private static final long serialVersionUID = 1L;


	/**
	 * Sorts by natural order.
	 */
	public void sort() {
		final ArrayList<T> list = new ArrayList<>(this);
		list.sort(null);
		this.clear();
		this.addAll(list);
	}

}

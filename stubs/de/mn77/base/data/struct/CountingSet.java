// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.struct;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Counts how often each key was given. Keys stay in the order of their first inc, until sort() is
 * called.
 */
public class CountingSet<T> {

	private final HashMap<T, Integer>	counts	= new HashMap<>();
	private final ArrayList<T>			keys	= new ArrayList<>();


	public void inc(final T key) {
		if(this.counts.merge(key, 1, Integer::sum) == 1) this.keys.add(key);
	}

	public int size() {
		return this.keys.size();
	}

	/**
	 * Sorts the keys by their count. Keys with the same count keep their order.
	 */
	public void sort(final boolean highestFirst) {
		final Comparator<T> byCount = Comparator.comparing(this.counts::get);
		this.keys.sort(highestFirst ? byCount.reversed() : byCount);
	}

	public T[] toKeyArray(final T[] arr) {
		return this.keys.toArray(arr);
	}

}

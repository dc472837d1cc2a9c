// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.struct;

import java.util.LinkedHashMap;

public class SimpleMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;


	public void add(final K key, final V value) {
		this.put(key, value);
	}

}

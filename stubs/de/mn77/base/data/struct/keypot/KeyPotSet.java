// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.struct.keypot;

import de.mn77.base.data.struct.I_Collection;
import de.mn77.base.data.struct.SimpleSet;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A map of sets: each key holds a pot of values without duplicates.
 */
public class KeyPotSet<K, V> {

	private final LinkedHashMap<K, I_Collection<V>> map = new LinkedHashMap<>();


	public I_Collection<V> getPot(final K key, final I_Collection<V> def) {
		return this.map.getOrDefault(key, def);
	}

	public Iterator<KeyPotItem<K, V>> iterator() {
		return this.map.entrySet().stream().map((final var e) -> new KeyPotItem<>(e.getKey(), e.getValue())).iterator();
	}

	/**
	 * @return true when the value was not in the pot yet.
	 */
	public boolean put(final K key, final V value) {
		return this.map.computeIfAbsent(key, (final var k) -> new SimpleSet<>()).add(value);
	}

	/**
	 * An emptied pot is dropped.
	 *
	 * @return true when the value was in the pot.
	 */
	public boolean remove(final K key, final V value) {
		final I_Collection<V> pot = this.map.get(key);
		if(pot == null || !pot.remove(value)) return false;
		if(pot.isEmpty()) this.map.remove(key);
		return true;
	}

}

// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.struct.keypot;

import de.mn77.base.data.struct.I_Collection;

public class KeyPotItem<K, V> {

	public final K					key;
	public final I_Collection<V>	pot;


	public KeyPotItem(final K key, final I_Collection<V> pot) {
		this.key = key;
		this.pot = pot;
	}

}

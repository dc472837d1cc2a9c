/*
 * Wires the demo store's in-memory items and tags into the base class, which reaches them through
 * pItems and pTags; delete and deleteAll are passed on to the items.
 */
package de.mn77.tagterminal.store.demo;

import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

/**
 * The read-only demo store with a few built-in entries.
 */
public class Store_Demo extends A_Store_Demo {

	private final Store_Demo_Items	items;
	private final Store_Demo_Tags	tags	= new Store_Demo_Tags();


	public Store_Demo(final int storeID) {
		super(storeID);
		// The items build their IDs from the store number, so they are created in the constructor
		// with storeID.
		this.items = new Store_Demo_Items(storeID);
	}

	@Override
	public void delete(final ItemID id) {
		this.items.delete(id);
	}

	@Override
	public void deleteAll() {
		this.items.deleteAll();
	}

	@Override
	protected I_Store_Items<?> pItems() {
		return this.items;
	}

	@Override
	protected I_Store_Tags pTags() {
		return this.tags;
	}

}

/*
 * A tag table for demo stores that supports nothing: every method calls Err.invalid, and the three
 * with a return value throw its result.
 */
package de.mn77.tagterminal.store.demo;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.error.Err;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.I_Store_Tags;

import java.util.Map;

public class Store_Demo_Tags implements I_Store_Tags {

	@Override
	public void classify( final ItemID item_id, final String tag ) {
		Err.invalid();
	}

	@Override
	public void declassify( final ItemID item_id, final String tag ) {
		Err.invalid();
	}

	@Override
	public I_Iterable<String> getAllTags() {
		throw Err.invalid();
	}

	@Override
	public String[] getClasses( final ItemID item_id ) {
		throw Err.invalid();
	}

	@Override
	public Map<String, Integer> getTagStats() {
		throw Err.invalid();
	}
}

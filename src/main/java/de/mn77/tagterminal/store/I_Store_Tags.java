/*
 * Tag operations of a store: link or unlink a tag and an item, list all tags, one item's tags, and
 * counts per tag.
 */
package de.mn77.tagterminal.store;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.tagterminal.data.container.ItemID;

import java.util.Map;

public interface I_Store_Tags {

	void classify( ItemID item_id, String tag );

	void declassify( ItemID item_id, String tag );

	I_Iterable<String> getAllTags();

	String[] getClasses( ItemID item_id );

	Map<String, Integer> getTagStats();
}

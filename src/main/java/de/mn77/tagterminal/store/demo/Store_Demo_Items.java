/*
 * Keeps the demo entries in a list built once from a fixed table and answers every read query from
 * that list, doing search, sorting and limits in Java. The entry at list index i has internal ID i
 * + 1, which getItem and isIdValid rely on. No entry has tags and none is ever trashed, so tag
 * searches and the trash list are always empty.
 */
package de.mn77.tagterminal.store.demo;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.store.A_Store_Items_ReadOnly;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * The built-in example entries of the demo store, held in memory.
 */
public class Store_Demo_Items extends A_Store_Items_ReadOnly<ItemData> {

	private static final String[][] ENTRIES = {
		{"Welcome", "This is the demo store. It can be listed, searched and shown, but not changed.\nAdd a MariaDB store to the config to keep your own entries."},
		{"Commands", "Type 'help' for an overview of all commands and 'man' for the full manual.\nSearch with 's word', list everything with 'a'."},
		{"Links", "Entries may hold links, for example https://mariadb.org"}};

	/**
	 * getAllItems returns this list itself.
	 */
	private final SimpleList<ItemData> items = new SimpleList<>();


	public Store_Demo_Items(final int storeID) {
		// All demo entries use epoch millisecond 0 as both created and changed time.
		final MDateTime created = new MDateTime(0);
		for(int i = 0; i < Store_Demo_Items.ENTRIES.length; i++)
			this.items.add(new ItemData(new ItemID(storeID, i + 1), Store_Demo_Items.ENTRIES[i][0], Store_Demo_Items.ENTRIES[i][1], new String[0], created, created, 0, false));
	}

	@Override
	public List<ItemData> getAllItems() {
		return this.items;
	}

	@Override
	public Collection<ItemMetaData> getAllMetaData() {
		return new SimpleList<>(this.items);
	}

	@Override
	public ItemData getItem(final ItemID ref, final boolean stats) {
		// No range check is done here: isIdValid tells whether this lookup will succeed. The stats
		// flag is ignored, so no hits are counted.
		return this.items.get(ref.internalID - 1);
	}

	@Override
	public int getSize(final boolean withTrash) {
		// withTrash makes no difference, since no entry is trashed.
		return this.items.size();
	}

	@Override
	public boolean isIdValid(final ItemID id) {
		return id.internalID >= 1 && id.internalID <= this.items.size();
	}

	@Override
	public boolean isInTrash(final ItemID id) {
		return false;
	}

	@Override
	public Collection<ItemMetaData> requestMetaData(final ITEM_META_TYPE type, final boolean withTrash, final int limit) {
		final SimpleList<ItemMetaData> result = new SimpleList<>(this.items);
		// Sorted by the chosen meta value, largest first; SIZE, for example, puts the longest text
		// first. Equal values keep list order.
		result.sort(Comparator.comparingLong(type::of).reversed());
		// The limit is capped at the list size, so asking for more than there are returns all
		// entries.
		return result.subList(0, Math.min(limit, result.size()));
	}

	@Override
	public SearchResult search(final String[] words, final boolean or, final boolean onlyTitle) {
		final SearchResult result = new SearchResult(true);
		for(final ItemData item : this.items) {
			// Title and text are lowercased here while the words are compared as given.
			final String text = (item.getTitle() + (onlyTitle ? "" : "\n" + item.getText())).toLowerCase();
			int found = 0;
			for(final String word : words)
				if(text.contains(word))
					found++;
			// With or one contained word is enough, otherwise all must be found; the words demo
			// and store both match 'Welcome'. An empty word array matches every entry without or
			// and none with it.
			if(or ? found > 0 : found == words.length)
				result.add(item);
		}
		return result;
	}

	@Override
	public SearchResult searchAll(final boolean withTags) {
		final SearchResult result = new SearchResult(withTags);
		for(final ItemData item : this.items)
			result.add(item);
		return result;
	}

	@Override
	public SearchResult searchTags(final String[] search, final boolean withTags) {
		// Demo entries have no tags, so the result is always empty.
		return new SearchResult(withTags);
	}

	@Override
	public SearchResult trash() {
		return new SearchResult(false);
	}

}

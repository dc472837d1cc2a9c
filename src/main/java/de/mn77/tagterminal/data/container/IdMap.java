/*
 * Holds search results grouped by store number and gives each item a short ID made of the store
 * number followed by its list position, padded to the width of the longest list. iterator and
 * computeMap build these short IDs, and getItemID turns one back into an ItemID, also accepting
 * absolute IDs that contain a delimiter. last remembers a selected short ID and is filled in
 * automatically when exactly one item is held. hasTags only ever changes from false to true.
 */
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.form.FormNumber;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.util.Lib_Comply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IdMap implements Iterable<SearchResultEntry> {

	private String                                  last   = null;
	private final HashMap<Integer,List<SearchResultItem>> map;
	private boolean                                 hasTags = false;


	public IdMap() {
		this.map = new HashMap<>(10);
	}

	/**
	 * The entries are copied, but the lists themselves are shared with old, so a later put that
	 * appends to an existing store list changes both maps; last is not copied but recomputed.
	 */
	public IdMap(final IdMap old) {
		this();
		Err.ifNull(old);
		this.hasTags = old.hasTags;
		for(final Map.Entry<Integer,List<SearchResultItem>> e : old.map.entrySet())
			this.map.put(e.getKey(), e.getValue());
		this.setSingleLastID();
	}

	public IdMap(final IdMap old, final String lastMemId) {
		this(old);
		// The part after the store digit is formatted again to the current width of this map.
		if(lastMemId != null) this.last = lastMemId.charAt(0) + FormNumber.width(this.iMaxWidth(), lastMemId.substring(1), false);
	}

	/**
	 * Null tags leave hasTags false; a null newID gives an empty map with no selection.
	 */
	public IdMap(final ItemID newID, final String title, final String[] tags) {
		this();

		this.hasTags = tags != null;
		if(newID != null) {
			final SearchResultItem item = new SearchResultItem(newID, title, tags);
			this.put(newID.storeID, new SearchResult(item));
			this.setSingleLastID();
		}
	}

	public String computeLastID() {
		// Precondition: a selection exists, as hasSelection reports.
		Err.ifNull(this.last);
		return this.last;
	}

	public Map<String,Integer> computeMap() {
		final int maxWidth = this.iMaxWidth();
		final HashMap<String,Integer> map = new HashMap<>();

		for(final Map.Entry<Integer,List<SearchResultItem>> e : this.map.entrySet())
			for(int i = 0; i < e.getValue().size(); i++) {
				// Store key and padded position are joined as text and parsed, so the store's
				// digits come first; the result is keyed by the item's absolute ID.
				final int mid = Integer.parseInt(e.getKey() + FormNumber.width(maxWidth, i, false));
				map.put(e.getValue().get(i).getID().getAbsolute(), mid);
			}

		return map;
	}

	public int computeWidth() {
		// One digit is reserved for the store, matching getItemID, which reads the store from the
		// first character only.
		return 1 + this.iMaxWidth();
	}

	public ItemID getItemID(final String id) {
		final int indexOfDelimiter = Lib_Comply.indexOfDelimiter(id);

		// A negative index means no delimiter; a delimiter at position 0 selects store 1,
		// otherwise the first character is the store digit.
		final int storeID = indexOfDelimiter == 0 ? 1 : id.charAt(0) - '0';
		// With a delimiter the ID is absolute, otherwise it is the store digit followed by the list position
		if(indexOfDelimiter >= 0) {
			final int internalID = Integer.parseInt(id.substring(indexOfDelimiter + 1));
			return new ItemID(storeID, internalID);
		}

		// Leading zeros from padding disappear in parseInt, so the position does not depend on the
		// width used when it was printed.
		final int position = Integer.parseInt(id.substring(1));

		if(!this.map.containsKey(storeID))
			throw new UserException("Invalid ID: " + id);
		final List<SearchResultItem> list = this.map.get(storeID);
		if(list.size() <= position)
			throw new UserException("Invalid ID: " + id);

		return list.get(position).getID();
	}

	public boolean hasContent() {
		// True as soon as any store key exists, even when its list is empty.
		if(this.map.size() > 0) return true;
		return false;
	}

	public boolean hasOnlyOne() {
		if(this.size() == 1) return true;
		return false;
	}

	public boolean hasSelection() {
		if(this.last != null) return true;
		return false;
	}
	public boolean hasTags() {
		return this.hasTags;
	}

	@Override
	public Iterator<SearchResultEntry> iterator() {
		// Builds a snapshot, so entries added later are not seen by a running iteration; order
		// follows the HashMap.
		final ArrayList<SearchResultEntry> al = new ArrayList<>();
		final int maxWidth = this.iMaxWidth();

		for(final Map.Entry<Integer,List<SearchResultItem>> e : this.map.entrySet())
			for(int i = 0; i < e.getValue().size(); i++) {
				final int mid = Integer.parseInt(e.getKey() + FormNumber.width(maxWidth, i, false));
				al.add(new SearchResultEntry(mid, e.getValue().get(i)));
			}

		return al.iterator();
	}

	public String prompt(final String empty, final String map) {
		if(this.last != null) return this.last;
		if(this.size() == 0) return empty;
		return map;
	}

	/**
	 * Replaces any list already stored for this store; hasTags is only ever set, never cleared.
	 */
	public void put(final int store, final List<SearchResultItem> items, final boolean hasTags) {
		this.map.put(store, items);
		if(hasTags) this.hasTags = true;
	}

	public void put(final int store, final SearchResultItem item, final boolean hasTags) {
		List<SearchResultItem> list;
		if(!this.map.containsKey(store)) {
			list = new SimpleList<>();
			this.map.put(store, list);
		}
		else
			list = this.map.get(store);
		list.add(item);
		if(hasTags) this.hasTags = true;
	}

	public void put(final int store, final SearchResult result) {
		this.put(store, result.getItems(), result.hasTags());
	}

	public void setSingleLastID() {
		// Acts only when nothing is selected and exactly one item exists; since the largest list
		// then has size 1 the width is 1, so key plus "0" is that item's short ID.
		if(this.last != null || !this.hasOnlyOne()) return;

		for(final Map.Entry<Integer,List<SearchResultItem>> e : this.map.entrySet())
			if(e.getValue().size() == 1) {
				this.last = e.getKey() + "0";
				return;
			}
	}

	public int size() {
		int amount = 0;
		for(final List<SearchResultItem> l : this.map.values())
			amount += l.size();
		return amount;
	}


	/**
	 * Counts the digits of the largest list size, not of the largest index: 10 items give width 2,
	 * and an empty map gives 1.
	 */
	private int iMaxWidth() {
		int storeMax = 0;
		for(final List<SearchResultItem> l : this.map.values())
			if(l.size() > storeMax) storeMax = l.size();
		return ("" + storeMax).length();
	}

}

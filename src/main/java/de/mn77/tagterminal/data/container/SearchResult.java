/*
 * Collects the hits of one store in insertion order and hands them out as a list or through
 * iteration. getItems returns the internal list itself, so changes to it change this result.
 */
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.struct.SimpleList;

import java.util.Iterator;
import java.util.List;

/**
 * The hits of one store. hasTags tells whether the hits carry their tags.
 */
public class SearchResult implements Iterable<SearchResultItem> {

	private final SimpleList<SearchResultItem>	items	= new SimpleList<>();
	private final boolean						hasTags;


	public SearchResult(final boolean hasTags) {
		this.hasTags = hasTags;
	}

	public SearchResult(final SearchResultItem first) {
		// A result started from one hit takes hasTags from whether that hit has a tag array, with
		// null meaning no tags.
		this(first.getTags() != null);
		this.items.add(first);
	}

	public void add(final SearchResultItem item) {
		this.items.add(item);
	}

	public List<SearchResultItem> getItems() {
		return this.items;
	}

	public boolean hasTags() {
		return this.hasTags;
	}

	@Override
	public Iterator<SearchResultItem> iterator() {
		return this.items.iterator();
	}

}

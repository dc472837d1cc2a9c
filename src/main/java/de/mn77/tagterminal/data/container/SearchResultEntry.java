package de.mn77.tagterminal.data.container;

/**
 * One line of a shown result: the key the user types, and the item.
 */
public class SearchResultEntry {

	public final int				key;
	public final SearchResultItem	item;


	public SearchResultEntry(final int key, final SearchResultItem item) {
		this.key = key;
		this.item = item;
	}

}

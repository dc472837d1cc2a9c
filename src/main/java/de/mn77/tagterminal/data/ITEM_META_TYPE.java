package de.mn77.tagterminal.data;

import de.mn77.tagterminal.data.container.ItemMetaData;

/**
 * The meta value that a result list is ordered and shown by.
 */
public enum ITEM_META_TYPE {

	CHANGED,
	CREATED,
	HITS,
	SIZE;


	/**
	 * This type's value of the item, to sort by.
	 */
	public long of(final ItemMetaData item) {
		return switch(this) {
			case CHANGED -> item.getChanged().getMillis();
			case CREATED -> item.getCreated().getMillis();
			case HITS -> item.getHits();
			case SIZE -> item.getSize();
		};
	}

}

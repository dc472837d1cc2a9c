package de.mn77.tagterminal.data.container;

import de.mn77.base.data.datetime.I_DateTime;

/**
 * A search hit with the meta values: times of creation and last change, hits and size.
 */
public class ItemMetaData extends SearchResultItem {

	private final I_DateTime	created;
	private final I_DateTime	changed;
	private final int			hits;
	private final int			size;


	public ItemMetaData(final ItemID id, final String title, final String[] tags, final I_DateTime created, final I_DateTime changed, final int hits, final int size) {
		super(id, title, tags);
		this.created = created;
		this.changed = changed;
		this.hits = hits;
		this.size = size;
	}

	public I_DateTime getChanged() {
		return this.changed;
	}

	public I_DateTime getCreated() {
		return this.created;
	}

	public int getHits() {
		return this.hits;
	}

	public int getSize() {
		return this.size;
	}

}

package de.mn77.tagterminal.data.container;

/**
 * One hit of a search: ID, title and, when the search delivers them, the tags (else null).
 */
public class SearchResultItem {

	private final ItemID	id;
	private String			title;
	private final String[]	tags;


	public SearchResultItem(final ItemID id, final String title, final String[] tags) {
		this.id = id;
		this.title = title;
		this.tags = tags;
	}

	public ItemID getID() {
		return this.id;
	}

	public String[] getTags() {
		return this.tags;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

}

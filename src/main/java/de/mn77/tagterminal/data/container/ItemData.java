/*
 * Holds one full entry: the meta data of its base class plus the text and the trash flag, all
 * fixed at construction. toDescribe lists every field on its own aligned line.
 */
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.datetime.I_DateTime;

/**
 * One entry: meta data, the text and the trash flag. The size is the text's length. A new entry
 * has no ID yet.
 */
public class ItemData extends ItemMetaData implements I_ItemData {

	private final String	text;
	private final boolean	trash;


	public ItemData(final ItemID id, final String title, final String text, final String[] tags, final I_DateTime created, final I_DateTime changed, final int hits, final boolean trash) {
		// text.length() counts UTF-16 chars, not bytes, and a null text fails here before any
		// field is set.
		super(id, title, tags, created, changed, hits, text.length());
		this.text = text;
		this.trash = trash;
	}

	public String getText() {
		return this.text;
	}

	@Override
	public boolean getTrash() {
		return this.trash;
	}

	@Override
	public String toDescribe() {
		final StringBuilder sb = new StringBuilder();
		sb.append("ID:      ").append(this.getID()).append('\n');
		sb.append("Title:   ").append(this.getTitle()).append('\n');
		// Null tags print as an empty value instead of failing.
		sb.append("Tags:    ").append(this.getTags() == null ? "" : ConvertArray.toString(", ", this.getTags())).append('\n');
		sb.append("Created: ").append(this.getCreated()).append('\n');
		sb.append("Changed: ").append(this.getChanged()).append('\n');
		sb.append("Hits:    ").append(this.getHits()).append('\n');
		sb.append("Size:    ").append(this.getSize()).append('\n');
		sb.append("Trash:   ").append(this.trash).append('\n');
		sb.append("Text:    ").append(this.text);
		return sb.toString();
	}

}

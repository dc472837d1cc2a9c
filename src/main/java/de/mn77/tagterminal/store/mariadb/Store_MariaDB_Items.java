/*
 * Reads and writes the items table of a MariaDB store with parameterized SQL and turns rows into
 * ItemData, ItemMetaData or SearchResult objects, putting this store's number into every ItemID.
 * Tag names are fetched per item through the tag table object, and written through it when an item
 * is added. Times are stored as epoch milliseconds and the trash flag as 0 or 1. search, searchAll
 * and meta requests without withTrash skip trashed entries; searchTags and getAllMetaData do not.
 */
package de.mn77.tagterminal.store.mariadb;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

import java.util.Collection;
import java.util.List;

/**
 * The items table of a MariaDB store. The tags go through the store's tag table.
 */
public class Store_MariaDB_Items implements I_Store_Items<ItemData> {

	/**
	 * iItem reads these columns by position, so their order must match it.
	 */
	private static final String	ITEM_COLUMNS	= "id,title,text,created,changed,hits,trash";
	/**
	 * iMeta reads these by position; the size is the text length computed by the database in
	 * characters.
	 */
	private static final String	META_COLUMNS	= "id,title,created,changed,hits,CHAR_LENGTH(text)";

	private final int			storeID;
	private final MariaDB		db;
	private final I_Store_Tags	tags;


	public Store_MariaDB_Items(final int storeID, final MariaDB db, final I_Store_Tags tags) {
		this.storeID = storeID;
		this.db = db;
		this.tags = tags;
	}

	@Override
	public ItemID add(final ItemData item) {
		final String sql = "INSERT INTO items (title,text,created,changed,hits,trash) VALUES (?,?,?,?,?,?)";
		this.db.update(sql, item.getTitle(), item.getText(), item.getCreated().getMillis(), item.getChanged().getMillis(), item.getHits(), item.getTrash() ? 1 : 0);
		// LAST_INSERT_ID is kept per connection, so it gives the ID of the row just inserted on
		// this connection.
		final ItemID id = new ItemID(this.storeID, this.db.query_int("SELECT LAST_INSERT_ID()"));
		// Tags are linked only after the row exists, since classify needs the new ID; a null tag
		// array adds none.
		if(item.getTags() != null)
			for(final String tag : item.getTags())
				this.tags.classify(id, tag);
		return id;
	}

	@Override
	public List<ItemData> getAllItems() {
		final SimpleList<ItemData> result = new SimpleList<>();
		for(final Object[] row : this.db.queryTableObject("SELECT " + ITEM_COLUMNS + " FROM items ORDER BY id"))
			result.add(this.iItem(row));
		return result;
	}

	@Override
	public Collection<ItemMetaData> getAllMetaData() {
		return this.iMeta("SELECT " + META_COLUMNS + " FROM items ORDER BY id");
	}

	@Override
	public ItemData getItem(final ItemID ref, final boolean stats) {
		// With stats the hit counter is raised before reading, so the returned item already shows
		// the new count.
		if(stats)
			this.db.update("UPDATE items SET hits=hits+1 WHERE id=?", ref.internalID);
		// Takes the first row; an unknown ID gives no row and next() fails.
		return this.iItem(this.db.queryTableObject("SELECT " + ITEM_COLUMNS + " FROM items WHERE id=?", ref.internalID).iterator().next());
	}

	@Override
	public int getSize(final boolean withTrash) {
		return this.db.query_int("SELECT COUNT(*) FROM items" + (withTrash ? "" : " WHERE trash=0"));
	}

	@Override
	public boolean isIdValid(final ItemID id) {
		// Exactly one matching row counts as valid; trashed entries are valid too.
		return this.db.query_int("SELECT COUNT(*) FROM items WHERE id=?", id.internalID) == 1;
	}

	@Override
	public boolean isInTrash(final ItemID id) {
		// Any non-zero trash value counts as trashed.
		return this.db.query_int("SELECT trash FROM items WHERE id=?", id.internalID) != 0;
	}

	@Override
	public void moveToTrash(final ItemID ref) {
		this.db.update("UPDATE items SET trash=1 WHERE id=?", ref.internalID);
	}

	@Override
	public Collection<ItemMetaData> requestMetaData(final ITEM_META_TYPE type, final boolean withTrash, final int limit) {
		// Maps the meta type to its sort expression; SIZE sorts by the computed text length.
		final String order = switch(type) {
			case CHANGED -> "changed";
			case CREATED -> "created";
			case HITS -> "hits";
			case SIZE -> "CHAR_LENGTH(text)";
		};
		// id DESC breaks ties so higher IDs come first among equal values; 'top' with a limit of
		// 10 gives the 10 entries with the most hits.
		return this.iMeta("SELECT " + META_COLUMNS + " FROM items" + (withTrash ? "" : " WHERE trash=0") + " ORDER BY " + order + " DESC, id DESC LIMIT ?", limit);
	}

	/**
	 * Each word must be found in the title (or, unless onlyTitle, in the text); with or, one
	 * found word is enough. Entries in the trash are left out.
	 */
	@Override
	public SearchResult search(final String[] words, final boolean or, final boolean onlyTitle) {
		final StringBuilder sql = new StringBuilder("SELECT id,title FROM items WHERE trash=0 AND (");
		// Two parameters per word when the text is searched too, one otherwise: 3 words without
		// onlyTitle need 6, filled in pairs at 2i and 2i+1.
		final Object[] params = new Object[words.length * (onlyTitle ? 1 : 2)];
		for(int i = 0; i < words.length; i++) {
			if(i > 0)
				sql.append(or ? " OR " : " AND ");
			sql.append(onlyTitle ? "LOWER(title) LIKE ?" : "(LOWER(title) LIKE ? OR LOWER(text) LIKE ?)");
			// Backslash is escaped first so the escapes added for % and _ are not doubled; '50%'
			// becomes '%50\%%' and matches a literal percent sign.
			final String like = "%" + words[i].replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
			if(onlyTitle)
				params[i] = like;
			else
				params[i * 2] = params[i * 2 + 1] = like;
		}
		sql.append(") ORDER BY id");
		// Search results always carry their tags.
		return this.iResult(sql.toString(), true, params);
	}

	@Override
	public SearchResult searchAll(final boolean withTags) {
		return this.iResult("SELECT id,title FROM items WHERE trash=0 ORDER BY id", withTags);
	}

	/**
	 * The entries linked to all these tags, trashed ones included.
	 */
	@Override
	public SearchResult searchTags(final String[] search, final boolean withTags) {
		// One IN subquery per tag, joined with AND, so an item must carry every tag; 'WHERE 1=1'
		// lets each condition start with AND, and with no tags every item matches.
		final StringBuilder sql = new StringBuilder("SELECT i.id,i.title FROM items AS i WHERE 1=1");
		for(int i = 0; i < search.length; i++)
			sql.append(" AND i.id IN (SELECT m.item_id FROM tagmap AS m JOIN tags AS t ON t.id=m.tag_id WHERE t.name=?)");
		sql.append(" ORDER BY i.id");
		// The cast spreads the tag names as the parameters, one per placeholder.
		return this.iResult(sql.toString(), withTags, (Object[])search);
	}

	@Override
	public SearchResult trash() {
		// The trash list never loads tags.
		return this.iResult("SELECT id,title FROM items WHERE trash=1 ORDER BY id", false);
	}

	@Override
	public void unTrash(final ItemID ref) {
		this.db.update("UPDATE items SET trash=0 WHERE id=?", ref.internalID);
	}

	/**
	 * Sets title, text and the time of this change.
	 */
	@Override
	public void update(final ItemData item) {
		final String sql = "UPDATE items SET title=?,text=?,changed=? WHERE id=?";
		// changed is set to now rather than taken from the item; created, hits, trash and tags are
		// not touched.
		this.db.update(sql, item.getTitle(), item.getText(), System.currentTimeMillis(), item.getID().internalID);
	}

	private ItemData iItem(final Object[] row) {
		// Columns are read by position in ITEM_COLUMNS order and cast through Number, so any
		// numeric column type converts.
		final ItemID id = new ItemID(this.storeID, ((Number)row[0]).intValue());
		return new ItemData(id, (String)row[1], (String)row[2], this.tags.getClasses(id),
			new MDateTime(((Number)row[3]).longValue()), new MDateTime(((Number)row[4]).longValue()),
			((Number)row[5]).intValue(), ((Number)row[6]).intValue() != 0);
	}

	private Collection<ItemMetaData> iMeta(final String sql, final Object... params) {
		final SimpleList<ItemMetaData> result = new SimpleList<>();
		// Meta rows carry null tags and take their size from the computed length column.
		for(final Object[] row : this.db.queryTableObject(sql, params))
			result.add(new ItemMetaData(new ItemID(this.storeID, ((Number)row[0]).intValue()), (String)row[1], null,
				new MDateTime(((Number)row[2]).longValue()), new MDateTime(((Number)row[3]).longValue()),
				((Number)row[4]).intValue(), ((Number)row[5]).intValue()));
		return result;
	}

	private SearchResult iResult(final String sql, final boolean withTags, final Object... params) {
		final SearchResult result = new SearchResult(withTags);
		for(final Object[] row : this.db.queryTableObject(sql, params)) {
			final ItemID id = new ItemID(this.storeID, ((Number)row[0]).intValue());
			// Tags cost one lookup per hit, so they are loaded only when withTags is set.
			result.add(new SearchResultItem(id, (String)row[1], withTags ? this.tags.getClasses(id) : null));
		}
		return result;
	}

}

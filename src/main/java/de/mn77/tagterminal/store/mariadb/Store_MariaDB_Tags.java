package de.mn77.tagterminal.store.mariadb;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleMap;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store_Tags;

import java.util.Map;

/**
 * Tag store on the tags and tagmap tables; tags.uses counts the links and a tag row is removed
 * when it drops to 0.
 */
public class Store_MariaDB_Tags implements I_Store_Tags {

	private final MariaDB db;


	public Store_MariaDB_Tags( final MariaDB db ) {
		this.db = db;
	}

	@Override
	public void classify( final ItemID id, final String tag ) {
		String sql;
		// Creates the tag with uses 0 if it does not exist yet.
		final String tagID = this.iFetchTagID( tag, true );

		// Connect item with tag
		sql = "INSERT IGNORE INTO tagmap (tag_id,item_id) VALUES (" + tagID + "," + id.internalID + ")";
		/* Use IGNORE, so the query does not fail,
		 * when an item is tagged again */
		final int added = this.db.update( sql );

		// Increase uses, only when a link was added
		if( added > 0 ) {
			sql = "UPDATE tags SET uses=uses+1 WHERE id = " + tagID;
			this.db.update( sql );
		}
	}

	@Override
	public void declassify( final ItemID id, final String tag ) {
		String sql;

		// Disconnect item with tag
		final String tagID = this.iFetchTagID( tag, false );
		final StringBuilder sb = new StringBuilder();
		sb.append( "DELETE FROM tagmap WHERE tag_id=" );
		sb.append( tagID );
		sb.append( " AND item_id=" );
		sb.append( id.internalID );
		sql = sb.toString();
		// The link is removed before the tag row can be deleted, because tagmap references tags
		// with ON DELETE RESTRICT.
		this.db.update( sql );

		// Decrease uses
		sql = "UPDATE tags SET uses=uses-1 WHERE id = " + tagID;
		this.db.update( sql );

		// Delete, If no Uses are existing
		sql = "SELECT uses FROM tags WHERE id = " + tagID;
		final int uses = this.db.query_int( sql );
		if( uses == 0 ) {
			sql = "DELETE FROM tags WHERE id=" + tagID;
			this.db.update( sql );
		}
	}

	@Override
	public I_List<String> getAllTags() {
		final String sql = "SELECT name FROM tags WHERE uses > 0 ORDER BY name";
		return this.db.queryColumn( sql );
	}

	@Override
	public String[] getClasses( final ItemID item_id ) {
		return Lib_Store_MariaDB.tags( this.db, item_id );
	}

	@Override
	public Map<String, Integer> getTagStats() {
		String sql = "";
		// Counts linked items per tag, leaving out trashed items.
		sql += "SELECT t.name AS name,COUNT(i.id) AS uses";
		sql += " FROM tags AS t";
		sql += " LEFT JOIN tagmap AS m ON m.tag_id = t.id";
		sql += " LEFT JOIN items AS i ON i.id = m.item_id";
		sql += " WHERE i.trash=false AND uses > 0 GROUP BY t.name;";

		final ArrayTable<Object> table = this.db.queryTableObject( sql );
		final Map<String, Integer> map = new SimpleMap<>();
		for( final Object[] o : table ) {
			final String tag = (String)o[0];
			// The count column arrives as a Long and is narrowed to int.
			final int uses = ((Long)o[1]).intValue();
			map.put( tag, uses );
		}
		return map;
	}

	/**
	 * Returns the tag ID as a string for building SQL; with add=false an unknown tag throws
	 * UserException.
	 */
	private String iFetchTagID( final String tag, final boolean add ) {
		String sql;
		final String escaped = this.iEscape( tag );

		// Look if the tag already exists
		sql = "SELECT id FROM tags WHERE name = '" + escaped + "'";
		String tagID = this.db.queryString( sql );

		if( tagID == null ) {
			if( add ) {
				sql = "INSERT INTO tags (name,uses) VALUES ('" + escaped + "',0)";
				this.db.update( sql );
			}
			else {
				// User tries to delete a non-existing tag
				throw new UserException( "Unknown tag: " + tag );
			}

			// Get the id of the created tag
			sql = "SELECT id FROM tags WHERE name = '" + escaped + "'";
			tagID = this.db.queryString( sql );
		}

		return tagID;
	}

	/**
	 * Escapes a value for use inside a single-quoted SQL string literal.
	 */
	private String iEscape( final String s ) {
		// Doubles backslashes and single quotes, e.g. it's becomes it''s.
		if( s == null ) return null;
		return s.replace( "\\", "\\\\" ).replace( "'", "''" );
	}

}

/*
 * Keeps items and tags in a MariaDB database with three tables: items, tags and tagmap, which
 * links them. connect() opens the connection. If no dbinfo table exists it builds the schema;
 * otherwise it checks the identifier and runs version updates. Only then does it create the tag
 * table object and, through pNewItems, an item table object that shares it. items() and tags()
 * return null before that. Subclasses supply extra item columns, indexes and sub-version updates.
 */
package de.mn77.tagterminal.store.mariadb;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_DataBase;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.MOut;
import de.mn77.ext.db.login.Login_MariaDB;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.ext.db.util.Lib_DBInfoTable;
import de.mn77.ext.db.util.Lib_SqlDB;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.A_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.tagterminal.util.Lib_DBVersion;

public abstract class A_Store_MariaDB<TI extends I_ItemData> extends A_Store {

	/**
	 * The main and sub version written for a new schema, encoded together by Lib_DBVersion.
	 */
	private static final int DB_VERSION_CREATE = 1;


	protected abstract String[] pCreateIndexes();
	protected abstract String pCreateItemFields();
	protected abstract I_Store_Items<TI> pNewItems( int storeID, MariaDB db, I_Store_Tags tableTags );
	protected abstract Integer pUpdateSub( MariaDB db, int old );


	private MariaDB db = null;
	private I_Store_Items<TI> tableItems;
	private I_Store_Tags tableTags;
	private final String dbIdent;
	private final String[] dbIdentOld;


	// --- Object ---


	public A_Store_MariaDB( final int storeID, final String[] loginData, final String dbIdent, final String[] dbIdentOld ) {
		super( storeID, loginData );
		this.dbIdent = dbIdent;
		this.dbIdentOld = dbIdentOld;
	}

	@Override
	public boolean canHits() {
		return true;
	}

	@Override
	public boolean canTags() {
		return true;
	}

	@Override
	public boolean canTrash() {
		return true;
	}

	@Override
	public boolean canWrite() {
		return true;
	}

	@Override
	public void close() {
		this.db.close();
		this.db = null;
	}

	@Override
	public void delete( final ItemID id ) {
		// Remove all tags
		final String[] itemTags = this.tableTags.getClasses( id );
		Err.ifNull( itemTags );
		for( final String tag : itemTags )
			this.tableTags.declassify( id, tag );

		final String sql = "DELETE FROM items WHERE id=" + id.internalID;
		final int changed = this.db.update( sql );
		// Exactly one row must be removed; 0 means no item had this id.
		if( changed != 1 ) throw new Err_Runtime( "Task could not be deleted!" );
	}

	@Override
	public void deleteAll() {
		// tagmap is emptied first because its foreign keys restrict deletes in both items and
		// tags.
		this.db.update( "DELETE FROM tagmap" );
		this.db.update( "DELETE FROM items" );
		this.db.update( "DELETE FROM tags" );
	}

	@Override
	public String getInfo() {
		// Joins the first and fourth login entries with a colon.
		return this.loginData[0] + ":" + this.loginData[3];
	}

	@Override
	public String getType() {
		return "MariaDB";
	}

	@Override
	public I_Store_Items<TI> items() {
		return this.tableItems;
	}

	@Override
	public I_Store_Tags tags() {
		return this.tableTags;
	}

	@Override
	protected void connect( final String[] login ) throws Exception {
		this.db = new MariaDB();
		final Login_MariaDB dbLogin = Login_MariaDB.from( login );
		this.db.connect( dbLogin, false );

		// Whether a dbinfo table exists decides between building a new schema and checking an
		// existing one.
		boolean exist = Lib_SqlDB.existTable( this.db, "dbinfo" );

		if( !exist ) {
			MOut.print( "Initializing database: " + dbLogin, "Please wait ..." );
			try {
				this.iCreate();
			} catch( final Exception e ) {
				// Any failure during creation is wrapped together with the login, so the report
				// names the database.
				throw new Err_DataBase( e, "Database could not be created", dbLogin );
			}
			MOut.print( "Database initialized" );
		}
		else {
			// Lib_DBInfoTable compares the stored identifier with dbIdent and dbIdentOld; a
			// mismatch stops connect.
			boolean ok = this.iCheckCorrectDB();
			if( !ok )
				throw new Err_DataBase( "Invalid database for this programm: " + dbLogin );
			else {
				this.iUpdateProcess( dbLogin.toString() );
			}
		}

		// These are built only once the schema is ready; the item table receives the tag table, so
		// both use the same connection.
		this.tableTags = new Store_MariaDB_Tags( this.db );
		this.tableItems = this.pNewItems( this.getStoreID(), this.db, this.tableTags );
	}

	private boolean iCheckCorrectDB() {
		return Lib_DBInfoTable.checkIdent( this.db, this.dbIdent, this.dbIdentOld );
	}

	private void iCreate() {
		Lib_DBInfoTable.create( this.db, this.dbIdent );

		// ITEMS
		String sql = "CREATE TABLE items(" +
			"id INTEGER NOT NULL AUTO_INCREMENT," +
			"created BIGINT NOT NULL," +
			"changed BIGINT NOT NULL," +
			"trash INTEGER NOT NULL," +
			"hits INTEGER NOT NULL," +
			"title VARCHAR(255) NOT NULL," +
			this.pCreateItemFields() +
			"PRIMARY KEY(id))";
		// pCreateItemFields() is placed between title and PRIMARY KEY, so it must be empty or end
		// with a comma.
		this.db.exec( sql );

		for( final String s : this.pCreateIndexes() )
			this.db.exec( s );

		// TAGS
		sql = "CREATE TABLE tags(id INTEGER NOT NULL AUTO_INCREMENT,name VARCHAR(32) NOT NULL,uses INTEGER NOT NULL,PRIMARY KEY(id))";
		this.db.exec( sql );

		sql = "CREATE INDEX i_name ON tags (name)";
		this.db.exec( sql );

		// TAGMAP
		sql = "CREATE TABLE tagmap(tag_id INTEGER NOT NULL,item_id INTEGER NOT NULL,FOREIGN KEY (tag_id) REFERENCES tags(id) ON DELETE RESTRICT,FOREIGN KEY (item_id) REFERENCES items(id) ON DELETE RESTRICT,UNIQUE(tag_id,item_id))";
		this.db.exec( sql );

		// Version
		final int initVersion = Lib_DBVersion.encode( DB_VERSION_CREATE, DB_VERSION_CREATE );
		// The version is written last, so it is stored only after every table and index exists.
		Lib_DBInfoTable.setVersion( this.db, initVersion );
	}

	/**
	 * Place for main-version schema changes; null keeps the main version as stored, and that is
	 * what it returns now.
	 */
	private Integer iUpdateMain( final MariaDB db, final int old ) {
		return null;
	}

	private void iUpdateProcess( final String storeIdent ) {
		// Read the stored version
		int oldVersion = this.db.query_int( "SELECT value FROM dbinfo WHERE keyid='version'" );
		// A stored value below 1000 is replaced by the creation version before it is decoded.
		if( oldVersion < 1000 ) {
			// No valid encoded version => set the initial version
			oldVersion = Lib_DBVersion.encode( DB_VERSION_CREATE, DB_VERSION_CREATE );
			Lib_DBInfoTable.setVersion( this.db, oldVersion );
		}

		// All updates and version increases must be done here
		final int[] mm = Lib_DBVersion.decode( oldVersion );
		final int oldMain = mm[0];
		final int oldSub = mm[1];

		// MAIN VERSION  --  Apply database update and evtl. increase version
		Integer newMain = this.iUpdateMain( this.db, oldMain );
		// Null means no change; the stored version stays.
		if( newMain == null ) newMain = oldMain;

		// Sub VERSION   --  Apply database update and evtl. increase version
		Integer newSub = this.pUpdateSub( this.db, oldSub );
		if( newSub == null ) newSub = oldSub;

		final int newVersion = Lib_DBVersion.encode( newMain, newSub );
		// Example: stored 1/1 and pUpdateSub returning 2 gives 1/2. If that encoding differs from
		// the stored value, the checks pass, and 1/2 is saved and printed. Because the checks come
		// before setVersion, a lowered number is never written.
		if( newVersion != oldVersion ) {
			if( newMain < oldMain ) throw new Err_DataBase( "Database version newer than Xemy-Base: " + oldMain + " > " + newMain );
			if( newSub < oldSub ) throw new Err_DataBase( "Database version newer than App: " + oldSub + " > " + newSub );
			Lib_DBInfoTable.setVersion( this.db, newVersion );
			MOut.print( "Database updated to version " + newMain + "/" + newSub + ": " + storeIdent );
		}
	}
}

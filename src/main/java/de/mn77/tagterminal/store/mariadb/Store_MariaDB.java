/*
 * Configures the shared MariaDB store base for this program's entries: it adds a text column to
 * the item table, creates no extra indexes and builds Store_MariaDB_Items for item access.
 */
package de.mn77.tagterminal.store.mariadb;

import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.data.container.ItemData;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

/**
 * A MariaDB store whose items have one field more: the text.
 */
public class Store_MariaDB extends A_Store_MariaDB<ItemData> {

	private static final String DB_IDENT = "tagterminal";


	public Store_MariaDB(final int storeID, final String[] loginData) {
		super(storeID, loginData, Store_MariaDB.DB_IDENT, null);
	}

	@Override
	protected String[] pCreateIndexes() {
		return new String[0];
	}

	@Override
	protected String pCreateItemFields() {
		// Defines the one extra column; the trailing comma is part of the returned text.
		return "text MEDIUMTEXT NOT NULL,";
	}

	@Override
	protected I_Store_Items<ItemData> pNewItems(final int storeID, final MariaDB db, final I_Store_Tags tableTags) {
		return new Store_MariaDB_Items(storeID, db, tableTags);
	}

	@Override
	protected Integer pUpdateSub(final MariaDB db, final int old) {
		return null;
	}

}

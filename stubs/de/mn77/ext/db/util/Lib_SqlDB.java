// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.ext.db.util;

import de.mn77.ext.db.sql.MariaDB;

public class Lib_SqlDB {

	/**
	 * Looks in the current database.
	 */
	public static boolean existTable(final MariaDB db, final String table) {
		return db.query_int("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema=DATABASE() AND table_name=?", table) > 0;
	}

}

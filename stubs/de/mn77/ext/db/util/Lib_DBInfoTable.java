// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.ext.db.util;

import de.mn77.base.data.util.U_Array;
import de.mn77.ext.db.sql.MariaDB;

/**
 * The table "dbinfo" holds key-value pairs about the database, like its ident and version.
 */
public class Lib_DBInfoTable {

	/**
	 * @param oldIdents may be null
	 * @return true when the stored ident is ident or one of the old ones.
	 */
	public static boolean checkIdent(final MariaDB db, final String ident, final String[] oldIdents) {
		final String stored = db.queryString("SELECT value FROM dbinfo WHERE keyid='ident'");
		return ident.equals(stored) || oldIdents != null && U_Array.contains(oldIdents, stored);
	}

	public static void create(final MariaDB db, final String ident) {
		db.exec("CREATE TABLE dbinfo(keyid VARCHAR(64) PRIMARY KEY, value VARCHAR(255))");
		db.update("INSERT INTO dbinfo (keyid,value) VALUES ('ident',?)", ident);
	}

	public static void setVersion(final MariaDB db, final int version) {
		db.update("REPLACE INTO dbinfo (keyid,value) VALUES ('version',?)", "" + version);
	}

}

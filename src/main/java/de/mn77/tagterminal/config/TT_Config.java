/*
 * Turns the entries of the config's store section into store objects and writes a starter config
 * file when the base class asks for one. The config directory name comes from the shared constant
 * of the base class.
 */
package de.mn77.tagterminal.config;

import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.miniconf.result.MIniConfObject;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.store.demo.Store_Demo;
import de.mn77.tagterminal.store.mariadb.Store_MariaDB;

import java.io.File;

/**
 * The config in the user's config directory, with MariaDB and demo stores.
 */
public class TT_Config extends A_TT_Config {

	public TT_Config(final String configName) {
		super(configName);
	}

	@Override
	public String getConfigDirSub() {
		return A_TT_Config.DIRNAME_TT;
	}

	/**
	 * "MariaDB(server, user, password, database[, port])" or "Demo"; null for other types.
	 */
	@Override
	protected I_Store pObjectToStore(final int index, final MIniConfObject object) {
		// The type word must match exactly, so case matters; an unknown type yields null rather
		// than an exception.
		return switch(object.type) {
			case "MariaDB" -> new Store_MariaDB(index, object.args);
			case "Demo" -> new Store_Demo(index);
			default -> null;
		};
	}

	@Override
	protected void pWriteDefaultConfig(final I_Directory configDir, final File configFile, final String configName) {
		// The starter config enables only the demo store and keeps the MariaDB line commented out
		// as a template.
		final String config = """
			[general]
			title = TagTerminal

			[stores]
			1 = Demo
			# 2 = MariaDB(localhost, user, password, database)
			""";
		try {
			U_TextFile.set(configFile, config);
		}
		catch(final Err_FileSys e) {
			// A failed write is rethrown unchecked, since this override declares no checked
			// exception.
			throw new Err_Runtime(e);
		}
	}

}

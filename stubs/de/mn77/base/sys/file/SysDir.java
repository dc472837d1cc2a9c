// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

/**
 * Both read the property "user.home" at each call.
 */
public class SysDir {

	public static MDir home() throws Err_FileSys {
		return new MDir(System.getProperty("user.home"));
	}

	/**
	 * "~/.config/name", created when missing.
	 */
	public static MDir userConfig(final String name) throws Err_FileSys {
		return new MDir(System.getProperty("user.home") + "/.config/" + name, true);
	}

}

// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.sys.cmd;

import java.net.URI;

public class SysDefault {

	/**
	 * Starts "xdg-open" without waiting.
	 */
	public static void openBrowser(final URI uri) throws Exception {
		SysCmd.exec(true, false, "xdg-open", new String[] {uri.toString()});
	}

}

// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.sys;

public class Sys {

	public static String getCurrentDir() {
		return System.getProperty("user.dir");
	}

}

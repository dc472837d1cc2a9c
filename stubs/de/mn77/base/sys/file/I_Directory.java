// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

public interface I_Directory {

	/**
	 * The subdirectory, created when missing.
	 */
	I_Directory dirFlex(String name) throws Err_FileSys;

	/**
	 * Throws when the file already exists.
	 */
	MFile fileAbsent(String name) throws Err_FileSys;

	/**
	 * The file, whether it exists or not.
	 */
	MFile fileMay(String name);

	/**
	 * The first of "base.suffix", "base_2.suffix", "base_3.suffix", ... that does not exist.
	 */
	MFile fileNextAbsent(String base, String suffix);

}

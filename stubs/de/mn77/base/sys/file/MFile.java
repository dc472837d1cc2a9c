// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.sys.file;

import java.io.File;

public class MFile {

	private final File file;


	public MFile(final File file) {
		this.file = file;
	}

	public File getFile() {
		return this.file;
	}

}

// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;

public class MDir implements I_Directory {

	private final File dir;


	/**
	 * The directory must exist.
	 */
	public MDir(final String path) throws Err_FileSys {
		this(path, false);
	}

	/**
	 * With create, missing directories are made.
	 */
	public MDir(final String path, final boolean create) throws Err_FileSys {
		this.dir = new File(path);
		if(create && !this.dir.isDirectory()) this.dir.mkdirs();
		if(!this.dir.isDirectory()) throw new Err_FileSys("Directory not available: " + path);
	}

	@Override
	public I_Directory dirFlex(final String name) throws Err_FileSys {
		return new MDir(new File(this.dir, name).getPath(), true);
	}

	@Override
	public MFile fileAbsent(final String name) throws Err_FileSys {
		final MFile result = this.fileMay(name);
		if(result.getFile().exists()) throw new Err_FileSys("File already exists: " + result.getFile());
		return result;
	}

	@Override
	public MFile fileMay(final String name) {
		return new MFile(new File(this.dir, name));
	}

	@Override
	public MFile fileNextAbsent(final String base, final String suffix) {
		MFile result = this.fileMay(base + "." + suffix);
		for(int i = 2; result.getFile().exists(); i++)
			result = this.fileMay(base + "_" + i + "." + suffix);
		return result;
	}

}

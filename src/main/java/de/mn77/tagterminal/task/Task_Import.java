/*
 * Imports every file in one directory whose name matches a glob, in sorted order, as new items of
 * the chosen store, and prints each new absolute ID. The last argument is the pattern and an
 * optional first one picks the store; without it the write store is used. A relative directory
 * part of the pattern is resolved against the current directory.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.Sys;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.Arrays;

/**
 * Imports the files matching a pattern, such as "notes/A*.txt", into the given or the write store.
 */
public class Task_Import extends A_Task {

	public Task_Import(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 1, 2);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap last, final String[] args) {
		final Integer storeID = args.length == 2 ? Lib_Comply.checkStoreID(dsm, args[0]) : null;
		final I_Store store = storeID == null ? dsm.getWriteStore() : dsm.getDataStoreMap().get(storeID);
		Lib_Task.checkWrite(store);

		final String pattern = args[args.length - 1];
		// Only the name part becomes the glob; a pattern without a directory, like '*.txt', lists
		// the current directory.
		File dir = new File(pattern).getParentFile();
		if(dir == null)
			dir = new File(Sys.getCurrentDir());
		else if(!dir.isAbsolute())
			dir = new File(Sys.getCurrentDir(), dir.getPath());
		final PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + new File(pattern).getName());
		// listFiles gives null when the directory cannot be listed, which is then reported the
		// same way as no match.
		final File[] files = dir.listFiles(f -> f.isFile() && matcher.matches(Path.of(f.getName())));
		if(files == null || files.length == 0)
			throw new UserException("No file matches: " + pattern);
		// Sorting by path fixes the order, so Alpha.txt becomes 3#1 before Beta.txt becomes 3#2.
		Arrays.sort(files);

		for(final File file : files)
			try {
				final ItemID newID = store.items().add(dsm.tool().importItem(file));
				Lib_TTOut.print("Imported " + file.getName() + ": " + newID.getAbsolute());
			}
			catch(final Err_FileSys e) {
				// A file error stops the loop; files imported before it stay in the store.
				throw new UserException(e);
			}
		return new IdMap(last);
	}

}

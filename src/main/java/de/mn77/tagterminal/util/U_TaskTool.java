/*
 * Helpers for item tasks. They merge the content, tags and titles of several items, export an item
 * to a text file, and rename an item's title through an external editor.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.data.group.Group2;
import de.mn77.base.data.util.U_String;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.A_XemyException;
import de.mn77.tagterminal.exception.UserException;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class U_TaskTool {

	public static String combineContent(final List<String> items) {
		final StringBuilder result = new StringBuilder();
		boolean first = true;
		for(final String item : items) {
			if(first)
				first = false;
			else {
				// Separators appear only between items, each as a line of 80 '#'. One item comes
				// back unchanged, and an empty list gives "".
				result.append('\n');
				result.append(U_String.sequence('#', 80));
				result.append('\n');
			}
			result.append(item);
		}
		return result.toString();
	}

	public static String[] combineTags(final List<I_ItemData> items) {
		// Starting from an empty array keeps the result non-null even for an empty item list.
		String[] tagsNew = {};
		for(final I_ItemData item : items)
			tagsNew = U_TaskTool.combineTags(tagsNew, item.getTags());
		return tagsNew;
	}

	public static String[] combineTags(final String[] tags1, final String[] tags2) {
		// The set drops duplicates and null arrays are skipped. The order of the result follows
		// the HashSet, not the input.
		final HashSet<String> set = new HashSet<>();
		if(tags1 != null)
			Collections.addAll(set, tags1);
		if(tags2 != null)
			Collections.addAll(set, tags2);
		return set.toArray(new String[set.size()]);
	}

	public static String combineTitles(final List<I_ItemData> items) {
		final StringBuilder titleNew = new StringBuilder();
		boolean first = true;
		for(final I_ItemData item : items) {
			if(first)
				first = false;
			else
				titleNew.append(" | ");
			// For example, titles "A" and "B" give "A | B".
			titleNew.append(item.getTitle());
		}
		return titleNew.toString();
	}

	public static void export_print(final String id, final File file) {
		Lib_TTOut.print("Exported " + id + " to:");
		Lib_TTOut.print(file.getAbsolutePath());
	}

	public static void exportToTxtFile(final MDir dir, final SearchResultItem item, final String content) {
		final String id = item.getID().getAbsolute();
		final StringBuilder filename = new StringBuilder();
		filename.append(id);
		filename.append(" - ");
		// The title goes into the file name with path separators replaced by '_', e.g.
		// "2#456 - Notes.txt".
		filename.append(item.getTitle().replace(File.separatorChar, '_'));
		filename.append(".txt");

		try {
			final File file = dir.fileAbsent(filename.toString()).getFile();
			U_TextFile.set(file, content);
			U_TaskTool.export_print(id, file);
		} catch(final Err_FileSys e) {
			// File-system errors reach the caller as a UserException.
			throw new UserException(e);
		}
	}

	public static Group2<EDIT_RESULT, I_ItemData> rename(final I_ItemData s, final boolean gui, final String prefix, final I_DataStoreManager dsm) {
		final String title = s.getTitle();
		try {
			final File tmpFile = File.createTempFile(prefix, ".txt");
			// The title goes through a temp file because the editor works only on files;
			// Lib_External blocks until the editor closes.
			U_TextFile.set(tmpFile, title);
			Lib_External.editFile(dsm, tmpFile.getAbsolutePath(), gui);

			final String result = U_TextFile.read(tmpFile).trim();
			tmpFile.delete();
			// Compared after trimming, so an editor that only adds a trailing newline yields
			// SAME.
			if(title.equals(result))
				return new Group2<>(EDIT_RESULT.SAME, s);

			// The title is set even when the edit empties it. In that case the item comes back as
			// DELETED with an empty title.
			s.setTitle(result);

			final boolean hasContent = result.length() > 0;
			final EDIT_RESULT state = hasContent
				? EDIT_RESULT.CHANGED
				: EDIT_RESULT.DELETED;
			return new Group2<>(state, s);
		} catch(final A_XemyException e) {
			throw e;
		} catch(final Exception e) {
			throw new UserException(e);
		}
	}

	/**
	 * Only static helpers, so instances are blocked.
	 */
	private U_TaskTool() {/**/}
}

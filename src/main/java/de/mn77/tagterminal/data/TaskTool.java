/*
 * Carries out the item operations for entries made of a title and a text by turning each entry
 * into plain text whose first line is the title and the rest the text. Editing, diff and creation
 * write that text to a temporary file, hand the file to an external program and, for editing and
 * creation, parse the result back with iParse. New entries from iNew have no ID, no tags, zero
 * hits and both times set to now. edit keeps the original ID, tags, times, hits and trash flag and
 * takes only title and text from the editor.
 */
package de.mn77.tagterminal.data;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.group.Group2;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemData;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.task.A_Task;
import de.mn77.tagterminal.task.Task_Tag;
import de.mn77.tagterminal.util.ItemShow;
import de.mn77.tagterminal.util.Lib_External;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.U_TaskTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The item operations for entries with title and text. In the editor the first line is the
 * title, the rest is the text.
 */
public class TaskTool implements I_TaskTool<ItemData> {

	/**
	 * Prefix of the temporary file names; it is also handed to rename and returned by
	 * getFilePrefix.
	 */
	private static final String FILE_PREFIX = "tagterminal_";

	private final I_DataStoreManager dsm;


	public TaskTool(final I_DataStoreManager dsm) {
		this.dsm = dsm;
	}

	@Override
	public ItemData clone(final ItemData data) {
		// The clone keeps title, text and tags but gets no ID, zero hits and fresh times.
		return this.iNew(data.getTitle(), data.getText(), data.getTags());
	}

	@Override
	public ItemData combine(final List<I_ItemData> dataSet) {
		final ArrayList<String> texts = new ArrayList<>();
		for(final I_ItemData item : dataSet)
			texts.add(this.getText(item));
		// getText casts each item to ItemData, so every item in the set must be an ItemData or the
		// cast fails.
		return this.iNew(U_TaskTool.combineTitles(dataSet), U_TaskTool.combineContent(texts), U_TaskTool.combineTags(dataSet));
	}

	@Override
	public String convertForEdit(final ItemData data) {
		// The layout iParse reads back, for example 'Welcome' plus a line break plus the text.
		return data.getTitle() + "\n" + data.getText();
	}

	/**
	 * With gui the graphical "meld" shows the difference, else "diff" prints it.
	 */
	@Override
	public void diff(final ItemData data1, final ItemData data2, final boolean gui) {
		try {
			// These temp files are not deleted here; deleteOnExit in iTempFile removes them when
			// the JVM ends.
			final String[] files = {this.iTempFile(this.convertForEdit(data1)).getAbsolutePath(), this.iTempFile(this.convertForEdit(data2)).getAbsolutePath()};
			if(gui)
				SysCmd.exec(true, false, "meld", files);
			else
				Lib_TTOut.print(SysCmd.exec(false, true, "diff", files));
		}
		catch(final Exception e) {
			// Any exception from writing the files or running the program is rethrown as a
			// UserException.
			throw new UserException(e);
		}
	}

	@Override
	public Group2<EDIT_RESULT, ItemData> edit(final ItemData data, final boolean gui) {
		final String before = this.convertForEdit(data);
		final String after = this.iEdit(before, gui);
		// Both sides are stripped, so a change only in leading or trailing whitespace counts as
		// SAME.
		if(after.strip().equals(before.strip()))
			return new Group2<>(EDIT_RESULT.SAME, data);
		// An editor emptied down to whitespace reports DELETED together with the unchanged data.
		if(after.trim().length() == 0)
			return new Group2<>(EDIT_RESULT.DELETED, data);
		final ItemData result = this.iParse(after);
		return new Group2<>(EDIT_RESULT.CHANGED, new ItemData(data.getID(), result.getTitle(), result.getText(), data.getTags(), data.getCreated(), data.getChanged(), data.getHits(), data.getTrash()));
	}

	@Override
	public void export(final MDir dir, final ItemData data) {
		U_TaskTool.exportToTxtFile(dir, data, this.convertForEdit(data));
	}

	/**
	 * A tag search over the tags of general.board; all means any of them is enough.
	 */
	@Override
	public A_Task getBoard(final IdMap idMap, final String[] defaultTags, final boolean all) {
		final String board = this.dsm.getBoard();
		if(board == null || board.trim().length() == 0)
			throw new UserException("No board is set! Set general.board in the config.");
		final String[] input = ("board," + board).split("\\s*,\\s*");
		return new Task_Tag(this.dsm, idMap, input, all, defaultTags);
	}

	@Override
	public String getFilePrefix() {
		return TaskTool.FILE_PREFIX;
	}

	@Override
	public String getText(final I_ItemData data) {
		return ((ItemData)data).getText();
	}

	@Override
	public Object getVersion() {
		return "TagTerminal 1.0";
	}

	@Override
	public ItemData importItem(final File file) {
		try {
			return this.iParse(U_TextFile.read(file));
		}
		catch(final Err_FileSys e) {
			throw new UserException(e);
		}
	}

	/**
	 * @return null when the editor was left empty.
	 */
	@Override
	public ItemData newItem(final boolean gui) {
		final String text = this.iEdit("", gui);
		// Content that is only whitespace counts as cancelled.
		return text.trim().length() == 0 ? null : this.iParse(text);
	}

	@Override
	public Group2<EDIT_RESULT, I_ItemData> rename(final ItemData data, final boolean gui) {
		return U_TaskTool.rename(data, gui, TaskTool.FILE_PREFIX, this.dsm);
	}

	@Override
	public void show(final ItemData item, final String viewer) {
		new ItemShow(this).show(viewer, this.convertForEdit(item));
	}

	private String iEdit(final String text, final boolean gui) {
		try {
			final File file = this.iTempFile(text);
			Lib_External.editFile(this.dsm, file.getAbsolutePath(), gui);
			final String result = U_TextFile.read(file);
			// The file is removed right after a successful read; if editing or reading throws,
			// deleteOnExit still removes it at exit.
			file.delete();
			return result;
		}
		catch(final Exception e) {
			throw new UserException(e);
		}
	}

	private ItemData iNew(final String title, final String text, final String[] tags) {
		// Created and changed share one timestamp.
		final MDateTime now = new MDateTime(System.currentTimeMillis());
		return new ItemData(null, title, text, tags, now, now, 0, false);
	}

	/**
	 * The first line is the title, the rest the text.
	 */
	private ItemData iParse(final String content) {
		// Stripping first drops blank lines before the title; for example a newline, ' Title ',
		// newline, 'line1', newline, 'line2', newline gives the title 'Title' and the text
		// 'line1', newline, 'line2'. Single-line content gives an empty text.
		final String trimmed = content.strip();
		final int lineEnd = trimmed.indexOf('\n');
		if(lineEnd < 0)
			return this.iNew(trimmed, "", new String[0]);
		return this.iNew(trimmed.substring(0, lineEnd).trim(), trimmed.substring(lineEnd + 1), new String[0]);
	}

	private File iTempFile(final String content) throws Exception {
		final File file = File.createTempFile(TaskTool.FILE_PREFIX, ".txt");
		// Files that callers do not delete themselves, such as those of diff, are still removed
		// when the JVM ends.
		file.deleteOnExit();
		U_TextFile.set(file, content);
		return file;
	}

}

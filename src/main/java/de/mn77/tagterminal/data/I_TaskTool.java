/*
 * Describes the operations the terminal tasks need for one kind of item data TI: creating,
 * cloning, combining, importing and exporting items, editing, renaming, diffing and showing them,
 * and building the board task. Edit and rename return an EDIT_RESULT paired with the resulting
 * data. The default methods do console work through Lib_TTOut, prompting for the tags of a new
 * item and printing search results.
 */
package de.mn77.tagterminal.data;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.group.Group2;
import de.mn77.base.sys.MInput;
import de.mn77.base.sys.file.MDir;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.task.A_Task;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.io.File;
import java.util.List;

public interface I_TaskTool<TI extends I_ItemData> {

	TI clone(TI data);

	TI combine(List<I_ItemData> dataSet);

	String convertForEdit(TI data);

	void diff(TI data1, TI data2, boolean gui);

	Group2<EDIT_RESULT,TI> edit(TI data, boolean gui);

	void export(MDir dir, TI data);

	/**
	 * defaultTags may be null, as A_DataStoreManager.execBoard passes it.
	 */
	A_Task getBoard(IdMap idMap, final String[] defaultTags, boolean all);

	String getFilePrefix();

	String getText(I_ItemData data);

	Object getVersion();

	TI importItem(File file);

	TI newItem(boolean gui);

	/**
	 * The default ignores newID, lists any context tags, and reads one line; an empty answer
	 * returns "".
	 */
	default String newItemUserQuestions(final ItemID newID, final String[] defaultTags) {
		Lib_TTOut.print("Which tags to use for the new entry?");
		this.outputContextTags(defaultTags);
		Lib_TTOut.echoIndent();
		return MInput.readStringDefault("");
	}

	default void outputContextTags(final String[] defaultTags) {
		// A null or empty array prints nothing, not even the indent.
		if(defaultTags != null && defaultTags.length > 0) {
			Lib_TTOut.echoIndent();
			Lib_TTOut.print(ConvertArray.toString(",", defaultTags));
		}
	}

	Group2<EDIT_RESULT,I_ItemData> rename(TI data, boolean gui);

	void show(TI item, String path);

	default void showSearchResult(final IdMap map) {
		Lib_TTOut.showSearchResult(map);
	}

}

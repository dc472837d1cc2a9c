package de.mn77.tagterminal.data;

import de.mn77.base.data.struct.table.I_Table;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.store.I_Store;

import java.util.Collection;
import java.util.Map;

/**
 * Access to the configured stores, the tag links and the settings of one config.
 */
public interface I_DataStoreManager {

	void close();

	IdMap execBoard(IdMap idMap, boolean all);

	I_Table<String> getAllTagLinks();

	String getBoard();

	/** Only the enabled stores. */
	Map<Integer, I_Store> getDataStoreMap();

	/** Also the disabled stores. */
	Map<Integer, I_Store> getDataStoreMapFull();

	I_Store getDefaultStore();

	String getEditEditor();

	String getEditEditorX();

	String getEditFormat();

	boolean getExperimental();

	String getPromptPrefix(String defaultPrefix);

	String getShowFormat();

	String getShowViewer();

	Collection<String> getTagLinks(String tag);

	String getTitle(String defaultName);

	I_Store getWriteStore();

	boolean isSingleStore();

	void linkTags(String base, String target);

	@SuppressWarnings("rawtypes")
	I_TaskTool tool();

	boolean unlinkTags(String base, String target);

}

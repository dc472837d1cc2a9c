/*
 * Lists what the tag terminal reads from its configuration. The null defaults let an
 * implementation leave the edit format, show format and show viewer unset; A_TT_Config uses them
 * only as fallbacks for missing keys.
 */
package de.mn77.tagterminal.config;

import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.tagterminal.store.I_Store;

import java.util.Map;

public interface I_TT_Config {

	public String	DEFAULT_CONFIGNAME	= "default";
	public String	DEFAULT_STORE_SUFFIX		= ".sqlite3";
	/**
	 * Store sections are named with this prefix plus a digit, such as "stores.2". The link file is
	 * the config name plus LINK_FILE_SUFFIX, as TagLinks builds it.
	 */
	public String	CONFIG_FOLDER_DATASTORES	= "stores.";
	public String	LINK_FILE_SUFFIX			= ".csv";


	default String defaultEditFormat() {
		return null;
	}

	default String defaultShowFormat() {
		return null;
	}

	default String defaultShowViewer() {
		return null;
	}

	/** for example: tagterminal */
	String getConfigDirSub();


	String getBoard();

	I_Directory getConfigLinkDir() throws Err_FileSys;

	String getEditEditor();

	String getEditEditorX();

	String getEditFormat();

	boolean getExperimental();

	String getPrefix();

	String getShowFormat();

	String getShowViewer();

	/** Returns only enabled stores. */
	Map<Integer, I_Store> getStoreMap();

	/** Returns also disabled stores. */
	Map<Integer, I_Store> getStoreMapFull();

	String getTitle();

	I_Store getWriteStore(boolean canBeNull);

	void read() throws Err_FileSys;

}

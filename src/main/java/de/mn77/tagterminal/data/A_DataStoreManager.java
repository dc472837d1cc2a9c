/*
 * Opens a named configuration and serves settings, data stores and tag links from it. The
 * constructor connects once: the subclass supplies the config through pNewConfig, the config is
 * read, every store in its store map is connected, and then the tag links are loaded from the
 * config's link directory. Most getters delegate straight to the config, while the tag methods
 * delegate to TagLinks and show file-system errors instead of throwing them. close is the
 * counterpart of connect, closing the stores and writing the tag links back.
 */
package de.mn77.tagterminal.data;

import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.data.util.U_Compliance;
import de.mn77.base.data.util.U_String;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.config.TagLinks;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.ExitException;
import de.mn77.tagterminal.store.I_Store;

import java.util.Collection;
import java.util.Map;

public abstract class A_DataStoreManager implements I_DataStoreManager {

	/**
	 * Assigned only by connect during construction; apart from getDefaultStore, the getters
	 * dereference config and tagLinks without a null check.
	 */
	private I_TT_Config config  = null;
	private TagLinks    tagLinks = null;
	private final String configName;


	/**
	 * connect runs here, so pNewConfig is called before the subclass constructor body; subclass
	 * fields set there are not yet assigned when pNewConfig runs.
	 */
	public A_DataStoreManager(final String configName) {
		this.configName = configName;
		try {
			this.connect();
		}
		catch(final Exception e) {
			// Any failure, including a store that cannot connect, ends as an ExitException that
			// keeps only the original message.
			throw new ExitException(e.getMessage() + "\nData store connection error!");
		}
	}

	@Override
	public void close() {
		// Stores are closed before the links are written; a write failure is only shown, so close
		// always returns normally.
		for(final I_Store store : this.getDataStoreMap().values())
			store.close();
		try {
			this.tagLinks.write();
		}
		catch(final Err_FileSys e) {
			Err.show(e);
		}
	}

	@Override
	public final IdMap execBoard(final IdMap idMap, final boolean all) {
		// No default tags are passed to the board task.
		return this.tool().getBoard(idMap, null, all).exec();
	}

	@Override
	public I_Table<String> getAllTagLinks() {
		return this.tagLinks.getAll();
	}

	@Override
	public String getBoard() {
		return this.config.getBoard();
	}

	public String getConfigName() {
		return this.configName;
	}

	@Override
	public Map<Integer, I_Store> getDataStoreMap() {
		if(this.config == null)
			new Err_Runtime("Not connected!");
		return this.config.getStoreMap();
	}

	@Override
	public Map<Integer, I_Store> getDataStoreMapFull() {
		if(this.config == null)
			new Err_Runtime("Not connected!");
		return this.config.getStoreMapFull();
	}

	@Override
	public I_Store getDefaultStore() {
		// Unlike the other store getters, this returns null when not connected; it asks the config
		// with true where getWriteStore passes false.
		if(this.config == null) return null;
		return this.config.getWriteStore(true);
	}

	@Override
	public String getEditEditor() {
		return this.config.getEditEditor();
	}

	@Override
	public String getEditEditorX() {
		return this.config.getEditEditorX();
	}

	@Override
	public String getEditFormat() {
		return this.config.getEditFormat();
	}

	@Override
	public boolean getExperimental() {
		return this.config.getExperimental();
	}

	@Override
	public String getPromptPrefix(final String defaultPrefix) {
		Err.ifNull(defaultPrefix);
		// A null prefix falls back to the default; otherwise it is trimmed and converted, and a
		// result that is blank, such as "   " trimmed to "", also falls back.
		String configPrefix = this.config.getPrefix();
		if(configPrefix == null)
			return defaultPrefix;
		configPrefix = U_Compliance.toString_ASC2_chars(configPrefix.trim());
		return U_String.isBlank(configPrefix) ? defaultPrefix : configPrefix;
	}

	@Override
	public String getShowFormat() {
		return this.config.getShowFormat();
	}

	@Override
	public String getShowViewer() {
		return this.config.getShowViewer();
	}

	@Override
	public Collection<String> getTagLinks(final String tag) {
		return this.tagLinks.linkedWith(tag);
	}

	@Override
	public String getTitle(final String defaultName) {
		Err.ifNull(defaultName);
		String configTitle = this.config.getTitle();
		if(configTitle == null)
			return defaultName;
		configTitle = U_Compliance.toString_ASC2_chars(configTitle.trim());
		return U_String.isBlank(configTitle) ? defaultName : configTitle;
	}

	@Override
	public I_Store getWriteStore() {
		if(this.config == null)
			new Err_Runtime("Not connected!");
		return this.config.getWriteStore(false);
	}

	@Override
	public boolean isSingleStore() {
		// True only for exactly one store, so an empty store map gives false.
		if(this.getDataStoreMap().size() == 1) return true;
		return false;
	}

	@Override
	public void linkTags(final String base, final String target) {
		try {
			this.tagLinks.link(base, target);
		}
		catch(final Err_FileSys e) {
			Err.show(e);
		}
	}

	@Override
	public abstract I_TaskTool tool();

	@Override
	public boolean unlinkTags(final String base, final String target) {
		try {
			// A file-system error is shown and reported as false, the same result as an
			// unsuccessful unlink.
			return this.tagLinks.unlink(base, target);
		}
		catch(final Err_FileSys e) {
			Err.show(e);
			return false;
		}
	}

	/**
	 * Must return a non-null config, because connect calls read on it at once.
	 */
	protected abstract I_TT_Config pNewConfig(String name);

	private void connect() throws Exception {
		if(this.config != null)
			new Err_Runtime("Allready connected!");
		// The order matters: the store map and link directory exist only after the config has been
		// read.
		this.config = this.pNewConfig(this.configName);
		this.config.read();
		for(final I_Store store : this.config.getStoreMap().values())
			store.connect();
		this.tagLinks = new TagLinks(this.config.getConfigLinkDir(), this.configName);
		this.tagLinks.read();
	}

}

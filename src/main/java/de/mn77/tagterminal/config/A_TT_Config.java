/*
 * Loads one named configuration and the stores it defines. read finds "<name>.conf" in the user
 * config directory, offering to write a default file when it is missing, then parses it and builds
 * a store for each numbered "stores.N" section. Until read has run, conf and stores are null, so
 * most getters need it first; getWriteStore checks this and throws a CrashException. Getters look
 * up "section.key" values, some with fallbacks, and subclasses supply the subdirectory, the store
 * construction and the default file content.
 */
package de.mn77.tagterminal.config;

import de.mn77.base.data.struct.SimpleMap;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.MInput;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.SysDir;
import de.mn77.miniconf.MIniConf;
import de.mn77.miniconf.result.MIniConfObject;
import de.mn77.miniconf.result.MIniConfResult;
import de.mn77.tagterminal.exception.CrashException;
import de.mn77.tagterminal.exception.ExitException;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_External;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class A_TT_Config implements I_TT_Config {

	public static final String	DIRNAME_TT		= "tagterminal";
	public static final String	DIRNAME_XEMY	= "xemy";
	private static final String	CONFIGFILE_SUFFIX	= ".conf";

	private MIniConfResult			conf		= null;
	private I_Store					writeStore	= null;
	private HashMap<Integer, I_Store>	stores		= null;

	private final String			configName;


	/**
	 * The name is trimmed and lowercased, so " Work " becomes "work" and the file "work.conf"; a
	 * blank name is rejected.
	 */
	public A_TT_Config(String configName) {
		Err.ifNull(configName);
		configName = configName.trim().toLowerCase();
		if(configName.length()==0) throw Err.invalid("No config name defined!");

		this.configName = configName;
	}

	@Override
	public String getBoard() {
		return this.conf.getString("general.board", null);
	}

	@Override
	public I_Directory getConfigLinkDir() throws Err_FileSys {
		return this.iConfigDirSub();
	}

	@Override
	public String getEditEditor() {
		return this.conf.getString("edit.editor", Lib_External.EDITORS[0]);
	}

	@Override
	public String getEditEditorX() {
		return this.conf.getString("edit.xeditor", Lib_External.XEDITORS[0]);
	}

	@Override
	public String getEditFormat() {
		return this.iNormalizeFormat(this.conf.getString("edit.format", this.defaultEditFormat()));
	}

	@Override
	public boolean getExperimental() {
		return this.conf.getBoolean("general.experimental", false);
	}

	@Override
	public String getPrefix() {
		return this.conf.getString("general.prefix");
	}

	@Override
	public String getShowFormat() {
		return this.iNormalizeFormat(this.conf.getString("show.format", this.defaultShowFormat()));
	}

	@Override
	public String getShowViewer() {
		return this.conf.getString("show.viewer", this.defaultShowViewer());
	}

	@Override
	public Map<Integer, I_Store> getStoreMap() {
		// When every store is enabled, this returns the same map as getStoreMapFull, without
		// copying. Otherwise it builds a new map of only the enabled stores. With no stores, 0
		// active equals size 0, so the empty map itself is returned.
		if(this.iAllActive()) return this.stores;

		final SimpleMap<Integer, I_Store> result = new SimpleMap<>();
		for(final Map.Entry<Integer, I_Store> store:this.stores.entrySet())
			if(store.getValue().isEnabled()) result.add(store.getKey(), store.getValue());
		return result;
	}

	@Override
	public Map<Integer, I_Store> getStoreMapFull() {
		return this.stores;
	}

	@Override
	public String getTitle() {
		return this.conf.getString("general.title");
	}

	@Override
	public I_Store getWriteStore(final boolean canBeNull) {
		if(this.conf==null) throw new CrashException("Config not read yet.");
		if(this.writeStore==null) {
			// Fall back to the store with the lowest number
			Integer key = null;
			for(final Integer i:this.stores.keySet())
				if(key==null || i<key) key = i;
			if(key!=null) return this.stores.get(key);
			if(canBeNull) return null;
			throw new UserException("No store available to write!");
		}
		return this.writeStore;
	}

	@Override
	public void read() throws Err_FileSys {
		final I_Directory configDir = this.iConfigDirSub();
		final File configFile = configDir.fileMay(this.iConfigFileName()).getFile();
		if(!configFile.exists()) {
			Lib_TTOut.print("Config '"+this.configName+"' does not exist. Create it with default config? [Y/n]");
			Lib_TTOut.echoIndent();
			// Enter defaults to 'y'; only 'n' or 'N' aborts with an ExitException, and any other
			// key creates the default file.
			final char answer = MInput.readCharDefault('y');
			if("nN".indexOf(answer)>=0) throw new ExitException("Config not created, exiting now.");
			this.pWriteDefaultConfig(configDir, configFile, this.configName);
		}

		this.conf = MIniConf.parse(configFile);

		this.stores = new HashMap<>();
		// Only slots 1 to 9 are checked, as keys "stores.1" to "stores.9". Missing numbers are
		// skipped, but a section that pObjectToStore cannot turn into a store stops the read.
		for(int i = 1; i<=9; i++) {
			final MIniConfObject ds = this.conf.getObject(CONFIG_FOLDER_DATASTORES+i, null);
			if(ds==null) continue;
			final I_Store store = this.pObjectToStore(i, ds);
			if(store==null) throw new Err_Runtime("Unknown store type: "+ds.type);
			this.stores.put(i, store);
		}
		// The default 0 is never a slot number, so a missing key leaves writeStore null and
		// getWriteStore falls back.
		final int writeKey = this.conf.getInteger("general.store", 0);
		this.writeStore = this.stores.getOrDefault(writeKey, null);
	}


	protected abstract I_Store pObjectToStore(int index, MIniConfObject object);

	protected abstract void pWriteDefaultConfig(//
		I_Directory configDir, File configFile, String configName);


	private boolean iAllActive() {
		int active = 0;
		for(final I_Store store:this.stores.values())
			if(store.isEnabled()) active++;
		if(active==this.stores.size()) return true;
		return false;
	}

	/**
	 * A subdirectory " TagTerminal " becomes "tagterminal" inside the user "xemy" config
	 * directory; a null or blank name uses "xemy" itself.
	 */
	private I_Directory iConfigDirSub() throws Err_FileSys {
		String subName = this.getConfigDirSub();
		I_Directory dir = SysDir.userConfig(DIRNAME_XEMY);

		if(subName!=null) {
			subName = subName.trim().toLowerCase();
			if(subName.length()>0) dir = dir.dirFlex(subName);
		}
		return dir;
	}

	private String iConfigFileName() {
		return this.configName + CONFIGFILE_SUFFIX;
	}

	/**
	 * " HTML " becomes "html", and a blank value becomes null.
	 */
	private String iNormalizeFormat(String s) {
		String result = s;
		if(result!=null) {
			result = result.trim().toLowerCase();
			if(result.length()==0) result = null;
		}
		return result;
	}

}

package de.mn77.tagterminal.data;

import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.config.TT_Config;

/**
 * The stores and settings of one config, with one task tool.
 */
public class DataStoreManager extends A_DataStoreManager {

	private final TaskTool tool = new TaskTool(this);


	public DataStoreManager(final String configName) {
		super(configName);
	}

	@Override
	public TaskTool tool() {
		return this.tool;
	}

	@Override
	protected I_TT_Config pNewConfig(final String name) {
		return new TT_Config(name);
	}

}

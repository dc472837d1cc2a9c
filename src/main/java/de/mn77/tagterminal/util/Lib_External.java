/*
 * Opens a file in an external text editor and blocks until it exits. The editor is taken from the
 * data store manager's GUI or terminal setting.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.tagterminal.data.I_DataStoreManager;

public class Lib_External {

	public static final String[] XEDITORS = new String[] { "default", "xedit", "mousepad", "xfwrite", "gedit", "pluma", "kate" };
	public static final String[] EDITORS  = new String[] { "default", "editor", "mcedit", "nano" };


	public static void editFile(final I_DataStoreManager dsm, final String absolutePath, final boolean gui) throws Exception {
		final String conf = gui
			? dsm.getEditEditorX()
			: dsm.getEditEditor();
		// An unset, empty or "default" setting (any case) falls back to index 1 of the list. Index
		// 0 is the "default" marker itself, so the fallback is "xedit" for GUI and "editor" for
		// terminal.
		final boolean useDefault = conf == null || conf.length() == 0 || conf.toLowerCase().equals("default");
		final String cmd = useDefault
			? gui
				? Lib_External.XEDITORS[1]
				: Lib_External.EDITORS[1]
			: conf;
		Lib_External.iStart(cmd, absolutePath);
	}

	private static void iStart(final String command, final String absolutePath) throws Exception {
		// The second true makes the call wait, which rename relies on before reading the edited
		// file back.
		SysCmd.exec(true, true, command, new String[] { absolutePath });
	}

}

/*
 * Starts the terminal program with the default config name and supplies the settings that the base
 * class asks for: a store manager built from the config, the title, prompt parts, headline, exit
 * message and debug flag. Arguments are passed on only when there are any, and a program exception
 * raised while running is shown instead of leaving main.
 */
package de.mn77.tagterminal;

import de.mn77.base.error.Err_FileSys;
import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.data.DataStoreManager;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.A_XemyException;

import java.io.IOException;

/**
 * The terminal program. Arguments, when given, run once as one command before the prompt.
 */
public class TT_CLI extends A_TT_CLI {

	public static void main(final String[] args) throws Err_FileSys, IOException {
		try {
			// An empty argument array is turned into null, so the base class gets no command at
			// all rather than an empty one.
			new TT_CLI().start(I_TT_Config.DEFAULT_CONFIGNAME, args.length > 0 ? args : null);
		}
		catch(final A_XemyException e) {
			// Only A_XemyException is caught here; file and IO errors still leave main.
			e.show();
		}
	}


	@Override
	protected I_DataStoreManager pConnect(final String config) {
		return new DataStoreManager(config);
	}

	@Override
	protected String pExitMessage() {
		return "Bye!";
	}

	@Override
	protected String pGetTitle() {
		return "TagTerminal";
	}

	@Override
	protected void pHeadline(final MTerminal terminal, final String title) {
		terminal.print(title + "\n\n");
	}

	@Override
	protected boolean pIsDebug() {
		return false;
	}

	@Override
	protected String pPromptPrefix() {
		return "tt";
	}

	@Override
	protected String pPromptSuffix() {
		return "> ";
	}

	@Override
	protected String pStartCmd() {
		return null;
	}

}

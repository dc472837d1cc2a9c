/*
 * Runs an interactive command loop over a data store. start prepares the terminal, closes it from
 * a shutdown hook, connects through the subclass, prints a headline and can run the given
 * arguments once before looping. Each pass of runTerminal either uses a start command or reads a
 * prompted line, ends on "exit", "quit", "q" or a null line, and otherwise hands the words to one
 * TaskControl that is shared across all passes. The data store manager is closed in a finally
 * block when the loop stops, even after an exception.
 */
package de.mn77.tagterminal;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.lib.terminal.CSI_COLOR_BG;
import de.mn77.lib.terminal.CSI_COLOR_FG;
import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.control.I_TaskControl;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.A_XemyException;
import de.mn77.tagterminal.exception.UserException;

import java.io.IOException;

public abstract class A_TT_CLI {

	/**
	 * Passed to the TaskControl that start creates; null when the no-argument constructor is used.
	 */
	final I_TaskControl	override;


	public A_TT_CLI(final I_TaskControl override) {
		this.override = override;
	}

	public A_TT_CLI() {
		this.override = null;
	}


	/**
	 * @return Should the terminal run again?
	 */
	public boolean runTerminal(final MTerminal terminal, final String in, final I_DataStoreManager dsm, final TaskControl tc) throws IOException, Err_FileSys {
		// A non-null in (the start command on the first pass) skips the prompt, so no prompt is
		// printed for it.
		String uin = in; if(uin==null) uin = this.iReadLine(terminal, tc, dsm.getPromptPrefix(this.pPromptPrefix()));
		if(uin==null || uin.equals("exit") || uin.equals("quit") || uin.equals("q")) {
			// In raw mode a bare "\n" does not return the cursor to the line start, so "\r\n" is
			// used.
			final String newLine = terminal.isInRawMode() ? "\r\n" : "\n";
			terminal.print(newLine);
			terminal.print(this.pExitMessage()+newLine);
			terminal.print(newLine);
			terminal.closeTerminal();
			return false;
		}
		// temporaryCooked returns the previous raw state, and finally restores it so that a
		// failing command still leaves the terminal as it was.
		final boolean rawBefore = terminal.temporaryCooked();
		try {
			this.exec(uin, dsm, tc);
		}
		finally { terminal.temporaryReset(rawBefore); }
		return true;
	}

	public void start(final String config) throws Err_FileSys, IOException {
		this.start(config, null);
	}

	public void start(final String config, final String[] args) throws Err_FileSys, IOException {
		final MTerminal terminal = new MTerminal();
		if(this.pIsDebug()) terminal.setDebug();

		// Makes MOut output use the same line break that raw mode needs.
		if(terminal.isInRawMode()) MOut.setLineBreak("\r\n");
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				terminal.closeTerminal();
			}
		});

		final I_DataStoreManager dsm = this.pConnect(config);
		final String title = dsm.getTitle(this.pGetTitle());
		this.pHeadline(terminal, title);

		final TaskControl tc = new TaskControl(this.override);
		String startCmd = this.pStartCmd();
		// Given arguments replace the start command; a RuntimeException from them is only
		// reported, so the loop still starts.
		if(args!=null) {
			startCmd = null;
			try { tc.exec(dsm, args); }
			catch(final RuntimeException re) {
				if(this.pIsDebug()) Err.show(re);
				else MOut.error(re.getMessage());
			}
		}
		boolean run = true;
		try {
			while(run) {
				run = this.runTerminal(terminal, startCmd, dsm, tc);
				// The start command applies to the first pass only; later passes read from the
				// terminal.
				startCmd = null;
			}
		}
		finally {
			dsm.close();
		}
	}


	/**
	 * @param config Name of the config, for example "default"
	 */
	protected abstract I_DataStoreManager pConnect(String config);

	protected abstract boolean pIsDebug();


	protected abstract void pHeadline(MTerminal terminal, String title);

	protected abstract String pPromptPrefix();

	protected abstract String pPromptSuffix();

	protected abstract String pExitMessage();

	protected abstract String pGetTitle();

	/**
	 * The first command to execute. <br>
	 * Return null for no start command.
	 */
	protected abstract String pStartCmd();


	/**
	 * Splits on single spaces after trimming, so "tag  a" becomes ["tag", "", "a"] and an empty
	 * line becomes [""]. A UserException is shown, an A_XemyException is rethrown to the caller,
	 * and any other RuntimeException is wrapped in a UserException and shown, which keeps the loop
	 * running.
	 */
	private void exec(String s, final I_DataStoreManager dsm, final TaskControl tc) throws Err_FileSys {
		s = s.trim();
		final String[] args = s.split(" ");
		try { tc.exec(dsm, args); }
		catch(final UserException ue) { ue.show(); }
		catch(final A_XemyException ue) { throw ue; }
		catch(final RuntimeException re) { new UserException(re).show(); }
	}

	/**
	 * With prefix "tt" and context tags a and b, this builds "tt [a,b] " plus the IdMap part and
	 * the suffix; colour codes are added only in raw mode, and the bracket part is left out when
	 * there are no context tags.
	 */
	private String iPrompt(final IdMap map, final TaskControl tc, final boolean isRawMode, final String fgColor, final String prefix) {
		final StringBuilder sb = new StringBuilder();
		final String[] contextTags = tc.getContextTags();
		if(isRawMode) sb.append(fgColor);
		sb.append(prefix);
		sb.append(' ');
		if(contextTags!=null && contextTags.length>0) {
			final String context = ConvertArray.toString(",", contextTags);
			if(isRawMode) sb.append(CSI_COLOR_FG.DARKGRAY);
			sb.append('[');
			if(isRawMode) sb.append(CSI_COLOR_FG.LIGHTGREEN);
			sb.append(context);
			if(isRawMode) sb.append(CSI_COLOR_FG.DARKGRAY);
			sb.append(']');
			sb.append(' ');
		}
		if(isRawMode) sb.append(CSI_COLOR_FG.GRAY);
		sb.append(map.prompt("- ", "? "));
		if(isRawMode) sb.append(fgColor);
		sb.append(this.pPromptSuffix());
		return sb.toString();
	}

	private String iReadLine(final MTerminal terminal, final TaskControl tc, final String prefix) throws IOException {
		final boolean isRawMode = terminal.isInRawMode();
		final String FG_COLOR = CSI_COLOR_FG.LIGHTBLUE.color;
		final IdMap map = tc.getIDMap();
		final String prompt = this.iPrompt(map, tc, isRawMode, FG_COLOR, prefix);
		if(isRawMode) {
			// The colour defaults around the prompt reset the background and foreground before
			// input. The "\r\n" afterwards moves to a new line, because raw mode needs an explicit
			// carriage return.
			terminal.print(CSI_COLOR_BG.DEFAULT, prompt, CSI_COLOR_FG.DEFAULT);
			final String input = terminal.readLine();
			terminal.print("\r\n");
			return input;
		}
		else {
			terminal.print(prompt);
			return terminal.readLine();
		}
	}

}

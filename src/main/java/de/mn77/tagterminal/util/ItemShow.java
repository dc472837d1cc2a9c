/*
 * Writes text to a temporary file and opens it with an external viewer command, or prints it
 * straight to the console. show turns the viewer name into a command and passes it to iOutput.
 * iOutput names the temp file with the task tool's file prefix, runs the command on the file, and
 * deletes the file once the command returns. Any exception on that path goes to Err.exit.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.data.I_TaskTool;

import java.io.File;

public class ItemShow {

	public static final String   VIEWER_DEFAULT = "default";
	public static final String   VIEWER_DIRECT  = "direct";
	public static final String[] VIEWERS        = { VIEWER_DEFAULT, VIEWER_DIRECT, "pager", "less", "more", "most", "lynx", "links", "xbrowser" };


	public static String viewersToList(final String delimiter) {
		final StringBuilder sb = new StringBuilder();
		for(final String item : ItemShow.VIEWERS) {
			if(sb.length() > 0)
				sb.append(delimiter);
			sb.append(item);
		}
		return sb.toString();
	}

	private final I_TaskTool<?> tool;


	public ItemShow(final I_TaskTool<?> taskTool) {
		this.tool = taskTool;
	}

	public void show(String viewer, final String output) {
		final String suffix = ".txt";
		// A null viewer selects the pager, while a blank one selects direct printing, so the two
		// cases behave differently.
		if(viewer == null)
			viewer = ItemShow.VIEWER_DEFAULT;
		viewer = viewer.trim();
		if(viewer.length() == 0)
			viewer = ItemShow.VIEWER_DIRECT;

		// Matching ignores case, but the default branch runs the trimmed name as typed, e.g.
		// "most" runs "most <tmpfile>".
		switch(viewer.toLowerCase()) {
			case VIEWER_DEFAULT -> this.iOutput(output, "pager", true, suffix);
			case VIEWER_DIRECT -> MOut.print(output);
			case "pager" -> this.iOutput(output, "pager", true, suffix);
			case "less" -> this.iOutput(output, "less -R", true, suffix);
			case "xbrowser" -> this.iOutput(output, "xdg-open", true, suffix);
			default -> this.iOutput(output, viewer, true, suffix);
		}
	}

	private void iOutput(final String text, final String cmd, final boolean wait, final String suffix) {
		try {
			final File tmpFile = File.createTempFile(this.tool.getFilePrefix(), suffix);
			U_TextFile.set(tmpFile, text);
			SysCmd.exec(true, wait, cmd, new String[] { tmpFile.getAbsolutePath() });
			// The file is deleted only after a waiting run, and every call from show waits.
			if(wait)
				tmpFile.delete();
		} catch(final Exception e) {
			Err.exit(e);
		}
	}

}

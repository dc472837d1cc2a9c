// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.sys.cmd;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SysCmd {

	/**
	 * The command is split at spaces, the args are appended. The exit code is not checked.
	 *
	 * @param inheritIO true runs it in this terminal, false captures stdout and stderr.
	 * @return The captured output, or null with inheritIO.
	 */
	public static String exec(final boolean inheritIO, final boolean wait, final String command, final String[] args) throws Exception {
		final List<String> cmd = new ArrayList<>(Arrays.asList(command.trim().split(" +")));
		if(args != null) cmd.addAll(Arrays.asList(args));
		final ProcessBuilder pb = new ProcessBuilder(cmd);
		if(inheritIO) pb.inheritIO();
		else pb.redirectErrorStream(true);
		final Process process = pb.start();
		final String output = inheritIO ? null : new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if(wait) process.waitFor();
		return output;
	}

}

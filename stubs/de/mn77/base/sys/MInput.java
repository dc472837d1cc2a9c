// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.sys;

import de.mn77.base.error.Err_Runtime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads lines from standard input through one shared reader, which is made anew when System.in
 * was replaced.
 */
public class MInput {

	private static InputStream		in		= null;
	private static BufferedReader	reader	= null;


	/**
	 * An empty line or the end of input gives the default, otherwise the first char of the trimmed
	 * line.
	 */
	public static char readCharDefault(final char def) {
		final String line = MInput.readStringDefault("" + def).trim();
		return line.length() == 0 ? def : line.charAt(0);
	}

	/**
	 * @return null at the end of input
	 */
	public static String readLine() {
		if(MInput.in != System.in) {
			MInput.in = System.in;
			MInput.reader = new BufferedReader(new InputStreamReader(System.in));
		}
		try {
			return MInput.reader.readLine();
		}
		catch(final IOException e) {
			throw new Err_Runtime(e);
		}
	}

	/**
	 * An empty line or the end of input gives the default, otherwise the line as typed.
	 */
	public static String readStringDefault(final String def) {
		final String line = MInput.readLine();
		return line == null || line.trim().length() == 0 ? def : line;
	}

}

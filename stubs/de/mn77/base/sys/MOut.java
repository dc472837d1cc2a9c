// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.sys;

import java.util.Arrays;

/**
 * Writes to the current System.out and System.err at each call.
 */
public class MOut {

	private static String lineBreak = "\n";


	/**
	 * Without line break.
	 */
	public static void echo(final Object o) {
		System.out.print(MOut.iToString(o));
		System.out.flush();
	}

	/**
	 * One line per argument to System.err. A Throwable is printed with its stack trace.
	 */
	public static void error(final Object... lines) {
		for(final Object o : lines)
			if(o instanceof Throwable)
				((Throwable)o).printStackTrace(System.err);
			else
				System.err.print(MOut.iToString(o) + MOut.lineBreak);
		System.err.flush();
	}

	/**
	 * Exactly as given, to System.err.
	 */
	public static void errorRaw(final String s) {
		System.err.print(s);
		System.err.flush();
	}

	public static boolean isModeDebug() {
		return false;
	}

	/**
	 * One line per argument. Without arguments, one empty line.
	 */
	public static void print(final Object... lines) {
		final StringBuilder sb = new StringBuilder();
		for(final Object o : lines)
			sb.append(MOut.iToString(o)).append(MOut.lineBreak);
		if(lines.length == 0) sb.append(MOut.lineBreak);
		System.out.print(sb);
		System.out.flush();
	}

	public static void setLineBreak(final String lineBreak) {
		MOut.lineBreak = lineBreak;
	}

	/**
	 * Arrays of any kind are shown with their elements, like "[1, 2]".
	 */
	private static String iToString(final Object o) {
		if(o == null || !o.getClass().isArray()) return "" + o;
		final String s = Arrays.deepToString(new Object[] {o});
		return s.substring(1, s.length() - 1);
	}

}

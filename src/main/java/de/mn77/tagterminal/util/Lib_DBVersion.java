/*
 * Packs a major and a minor version into one int: major goes above the low 10 bits and minor into
 * the low 10 bits. main prints two sample round trips.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

public class Lib_DBVersion {

	public static int[] decode(final int version) {
		final int major = version >> 10;
		final int minor = version - (major << 10);
		return new int[] { major, minor };
	}

	public static int encode(final int major, final int minor) {
		Err.ifOutOfBounds(1, 999, major, minor);
		// Both parts are kept in 1..999, so minor stays below 1024 and cannot overflow into major.
		// For example, encode(5, 3) = 5*1024 + 3 = 5123, and decode(5123) gives {5, 3}.
		return (major << 10) + minor;
	}

	public static void main(final String[] args) {
		MOut.print(encode(1, 1));
		MOut.print(decode(1025));
		MOut.print(encode(5, 3));
		MOut.print(decode(5123));
	}

}

// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.error;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.sys.MOut;

public class Err {

	/**
	 * Shows the error and ends the process with exit code 1.
	 */
	public static void exit(final Throwable t) {
		Err.show(t);
		System.exit(1);
	}

	/**
	 * Always throws. The return type lets callers write "throw Err.forbidden()".
	 */
	public static Err_Runtime forbidden(final Object... details) {
		throw new Err_Runtime(Err.iMessage("Forbidden", details));
	}

	/**
	 * Throws when the array itself or one of its elements is null.
	 */
	@SafeVarargs
	public static <T> void ifNull(final T... objects) {
		if(objects == null) throw new Err_Runtime("Value is null");
		for(int i = 0; i < objects.length; i++)
			if(objects[i] == null) throw new Err_Runtime("Value " + (i + 1) + " is null");
	}

	public static void ifOutOfBounds(final int min, final int max, final int... values) {
		for(final int value : values)
			if(value < min || value > max) throw new Err_Runtime("Value out of bounds " + min + "-" + max + ": " + value);
	}

	public static void ifTooSmall(final int min, final int value) {
		if(value < min) throw new Err_Runtime("Value too small, minimum is " + min + ": " + value);
	}

	/**
	 * Always throws. The return type lets callers write "throw Err.invalid()".
	 */
	public static Err_Runtime invalid(final Object... details) {
		throw new Err_Runtime(Err.iMessage("Invalid", details));
	}

	public static void show(final Throwable t) {
		MOut.error(t);
	}

	private static String iMessage(final String title, final Object[] details) {
		return details.length == 0 ? title : title + ": " + ConvertArray.toString(", ", details);
	}

}

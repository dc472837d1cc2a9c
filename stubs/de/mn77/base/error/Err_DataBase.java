// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.error;

public class Err_DataBase extends Err_Runtime {

	private static final long serialVersionUID = 1L;


	public Err_DataBase(final String message) {
		super(message);
	}

	/**
	 * The message becomes "message: detail".
	 */
	public Err_DataBase(final Throwable cause, final String message, final Object detail) {
		super(message + ": " + detail, cause);
	}

}

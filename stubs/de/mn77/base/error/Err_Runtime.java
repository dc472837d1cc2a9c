// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.error;

public class Err_Runtime extends RuntimeException {

	private static final long serialVersionUID = 1L;


	public Err_Runtime(final String message) {
		super(message);
	}

	public Err_Runtime(final String message, final Throwable cause) {
		super(message, cause);
	}

	public Err_Runtime(final Throwable cause) {
		super(cause);
	}

}

/*
 * An error the user caused; show() reports only the message and does not end the process.
 */
package de.mn77.tagterminal.exception;

import de.mn77.base.sys.MOut;

public class UserException extends A_XemyException {

	private static final long serialVersionUID = 832545864275537571L;


	// --- Static ---

	public static UserException throwUnavailable() {
		// Always throws; the return type lets a caller write throw
		// UserException.throwUnavailable(), so the compiler sees that path end.
		throw new UserException( "This functionality is not available" );
	}

	// --- Object ---


	public UserException( final String msg ) {
		super( msg );
	}

	public UserException( final Throwable e ) {
		super( e );
	}

	@Override
	public void show() {
		// The message is indented by two spaces and ended with a newline, without a heading or
		// stack trace.
		final StringBuilder sb = new StringBuilder();
		sb.append( "  " );
		sb.append( this.getMessage() );
		sb.append( '\n' );
		MOut.errorRaw( sb.toString() );
	}
}

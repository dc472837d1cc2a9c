/*
 * A fatal error that always prints its details: show() prints the message and a termination
 * notice, then the whole exception, then ends the JVM.
 */
package de.mn77.tagterminal.exception;

import de.mn77.base.sys.MOut;

public class CrashException extends A_XemyException {

	private static final long serialVersionUID = 832545864275537571L;


	public CrashException( final String msg ) {
		super( msg );
	}

	public CrashException( final Throwable e ) {
		super( e );
	}

	public CrashException( final String msg, final Throwable e ) {
		super( msg, e );
	}

	@Override
	public void show() {
		MOut.error( "--- Error ---", this.getMessage(), "Xemy will now be terminated." );
		MOut.error( this );
		// Exit status 2 separates a crash from ExitException, which exits with 1.
		System.exit( 2 );
	}
}

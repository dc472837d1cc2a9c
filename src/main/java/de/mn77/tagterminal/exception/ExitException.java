/*
 * A fatal error with a short report: show() prints the message and a termination notice, adds the
 * exception itself only in debug mode, then exits with status 1.
 */
package de.mn77.tagterminal.exception;

import de.mn77.base.sys.MOut;

public class ExitException extends A_XemyException {

	private static final long serialVersionUID = 832545864275537571L;


	public ExitException( final String msg ) {
		super( msg );
	}

	public ExitException( final Throwable e ) {
		super( e );
	}

	@Override
	public void show() {
		MOut.error( "--- Error ---", this.getMessage(), "Xemy will now be terminated." );
		if( MOut.isModeDebug() ) MOut.error( this );
		System.exit( 1 );
	}
}

/*
 * Base for the program's runtime exceptions, with message and cause constructors; each subclass
 * implements show() to report itself and to decide whether the process ends.
 */
package de.mn77.tagterminal.exception;

import de.mn77.base.error.Err_Runtime;

public abstract class A_XemyException extends Err_Runtime {

	private static final long serialVersionUID = 6548563341728986918L;


	public A_XemyException( String msg ) {
		super( msg );
	}

	public A_XemyException( Throwable e ) {
		super( e );
	}

	public A_XemyException( String msg, Throwable e ) {
		super( msg, e );
	}

	public abstract void show();
}

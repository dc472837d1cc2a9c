/*
 * Base for stores that holds the store ID, the login data and an enabled flag; the public
 * connect() hands the stored login to the subclass's connect(String[]).
 */
package de.mn77.tagterminal.store;

public abstract class A_Store implements I_Store {

	protected final String[] loginData;
	private final int storeID;
	/**
	 * New stores start enabled.
	 */
	private boolean enabled = true;


	public A_Store( final int storeID, final String[] login ) {
		this.storeID = storeID;
		this.loginData = login;
	}

	@Override
	public final void connect() throws Exception {
		this.connect( this.loginData );
	}

	@Override
	public final int getStoreID() {
		return this.storeID;
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public void setEnabled( final boolean b ) {
		this.enabled = b;
	}

	protected abstract void connect( String[] login ) throws Exception;
}

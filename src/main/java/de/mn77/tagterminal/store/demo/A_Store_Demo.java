/*
 * A demo store whose item and tag tables come from subclasses through pItems() and pTags(). They
 * are handed out only after connect() has set the connected flag. It has no login data, and
 * close() only clears the flag, so the store can be connected again.
 */
package de.mn77.tagterminal.store.demo;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Runtime;
import de.mn77.tagterminal.store.A_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

/**
 * Store without login data that cannot write, tag, trash or count hits; subclasses supply pItems()
 * and pTags().
 */
public abstract class A_Store_Demo extends A_Store {

	private boolean connected = false;


	public A_Store_Demo( final int storeID ) {
		super( storeID, null );
	}

	@Override
	public boolean canHits() {
		return false;
	}

	@Override
	public boolean canTags() {
		return false;
	}

	@Override
	public boolean canTrash() {
		return false;
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public void close() {
		this.connected = false;
	}

	@Override
	public String getInfo() {
		return "Demo";
	}

	@Override
	public String getType() {
		return "Demo";
	}

	@Override
	public final I_Store_Items<?> items() {
		// Before connect, the call goes to Err.invalid instead of reaching pItems().
		if( !this.connected ) Err.invalid();
		return this.pItems();
	}

	@Override
	public final I_Store_Tags tags() {
		if( !this.connected ) Err.invalid();
		return this.pTags();
	}

	@Override
	protected void connect( final String[] login ) throws Exception {
		// A second connect without a close in between throws.
		if( this.connected ) throw new Err_Runtime( "Already connected!" );
		this.connected = true;
	}

	protected abstract I_Store_Items<?> pItems();

	protected abstract I_Store_Tags pTags();
}

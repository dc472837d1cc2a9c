/*
 * Base for item stores that refuse every change: add, delete, deleteAll, moveToTrash, unTrash and
 * update each print "This store is readonly!" and then call Err.forbidden, leaving reading and
 * searching to subclasses.
 */
package de.mn77.tagterminal.store;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;

public abstract class A_Store_Items_ReadOnly<TI extends I_ItemData> implements I_Store_Items<TI> {

	@Override
	public final ItemID add( final TI item ) {
		MOut.print( "This store is readonly!" );
		// Throwing the result of Err.forbidden also ends the method, so no ItemID has to be
		// returned.
		throw Err.forbidden( item );
	}

	public final void delete( final ItemID id ) {
		MOut.print( "This store is readonly!" );
		Err.forbidden( id );
	}

	public void deleteAll() {
		MOut.print( "This store is readonly!" );
		Err.forbidden();
	}

	@Override
	public final void moveToTrash( final ItemID id ) {
		MOut.print( "This store is readonly!" );
		Err.forbidden( id );
	}

	@Override
	public final void unTrash( final ItemID id ) {
		MOut.print( "This store is readonly!" );
		Err.forbidden( id );
	}

	@Override
	public final void update( final TI item ) {
		MOut.print( "This store is readonly!" );
		Err.forbidden( item );
	}
}

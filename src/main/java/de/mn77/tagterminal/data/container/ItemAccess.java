/*
 * Resolves an item ID, either a short ID through an IdMap or an ItemID directly, to its store in
 * the data store manager. The item must be valid in that store, and when write access is requested
 * the store must also pass Lib_Task.checkWrite; otherwise construction throws. The resolved ID,
 * store and access flag then stay fixed.
 */
package de.mn77.tagterminal.data.container;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Task;

public class ItemAccess {

	private final ItemID id;
	private final I_Store store;
	private final boolean writeable;


	public ItemAccess(final I_DataStoreManager dsm, final IdMap map, final String id, final boolean writeAccess) {
		// getItemID can already throw a UserException for an unknown short ID.
		this(dsm, map.getItemID(id), id, writeAccess);
	}

	public ItemAccess(final I_DataStoreManager dsm, final ItemID id, final String origin, final boolean writeAccess) {
		// A null ID or an unknown store number gives a null store, which iCheckItemID rejects.
		final I_Store store = id == null ? null : dsm.getDataStoreMap().getOrDefault(id.storeID, null);
		this.iCheckItemID(store, id, origin);

		if(store == null)
			throw new UserException("Invalid ID: " + id);

		if(writeAccess) Lib_Task.checkWrite(store);
		this.store = store;
		this.writeable = writeAccess;
		this.id = id;
	}

	public ItemID getID() {
		return this.id;
	}

	public I_Store getStore() {
		return this.store;
	}

	public boolean isWriteable() {
		return this.writeable;
	}

	private void iCheckItemID(final I_Store store, final ItemID pid, final String originalID) {
		// The message shows the absolute form of the ID when there is one, or else the text the
		// user typed.
		if(store == null || pid == null || !store.items().isIdValid(pid)) {
			final String idString = pid != null ? pid.getAbsolute() : originalID;
			throw new UserException("Invalid ID: " + idString);
		}
	}

}

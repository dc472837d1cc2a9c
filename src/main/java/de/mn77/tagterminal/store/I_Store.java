package de.mn77.tagterminal.store;

import de.mn77.tagterminal.data.container.ItemID;

/**
 * One configured store: what it can do, its items and its tags.
 */
public interface I_Store {

	boolean canHits();

	boolean canTags();

	boolean canTrash();

	boolean canWrite();

	void close();

	void connect() throws Exception;

	/**
	 * Deletes the item for good, with its tags.
	 */
	void delete(ItemID id);

	/**
	 * Deletes every item of this store, trash included.
	 */
	void deleteAll();

	String getInfo();

	int getStoreID();

	String getType();

	boolean isEnabled();

	/**
	 * Raw, so that each store may return its own item type and the tasks may add any item.
	 */
	@SuppressWarnings("rawtypes")
	I_Store_Items items();

	void setEnabled(boolean b);

	I_Store_Tags tags();

}

package de.mn77.tagterminal.data.container;

import de.mn77.tagterminal.util.Lib_ItemID;

/**
 * The address of one item: the store number and the item's ID inside that store.
 */
public class ItemID {

	public final int	storeID;
	public final int	internalID;


	public ItemID(final int storeID, final int internalID) {
		this.storeID = storeID;
		this.internalID = internalID;
	}

	/**
	 * For example "#456" in store 1 or "2#456" in store 2.
	 */
	public String getAbsolute() {
		return Lib_ItemID.encodeAbsolute(this.storeID, this.internalID);
	}

	@Override
	public String toString() {
		return this.getAbsolute();
	}

}

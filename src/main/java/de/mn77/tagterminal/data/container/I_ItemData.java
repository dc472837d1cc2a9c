package de.mn77.tagterminal.data.container;

import de.mn77.base.data.datetime.I_DateTime;

/**
 * One complete entry, as the tasks read and write it.
 */
public interface I_ItemData {

	I_DateTime getCreated();

	ItemID getID();

	String[] getTags();

	String getTitle();

	boolean getTrash();

	void setTitle(String title);

	/**
	 * Every field, for debugging.
	 */
	String toDescribe();

}

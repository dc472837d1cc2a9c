package de.mn77.tagterminal.util;

import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;

public class Lib_Task {

	public static void checkTrash(final I_Store store) {
		if(!store.canTrash())
			throw new UserException("This store does not support trash functionality: " + store.getStoreID());
	}


	public static void checkWrite(final I_Store store) {
		if(store == null)
			throw new UserException("Missing or invalid store definition!");
		else if(!store.canWrite())
			throw new UserException("This store is readonly: " + store.getStoreID());
	}


	/**
	 * True for null, no args or one blank arg. Several blank args still count as input.
	 */
	public static boolean emptyInput(final String[] args) {
		if(args == null || args.length == 0 || (args.length == 1 && args[0].trim().length() == 0))
			return true;
		return false;
	}


	/** Detect if the param is a store, an item or a tag */
	public static ARG_TYPE identify(final String arg) {
		// One digit 1-9 is a store, longer text starting with 1-9 or the ID delimiter (as in
		// "#456") is an item, and anything else is a tag, including a leading '0'. Only an empty
		// string throws.
		final int len = arg.length();
		if(len >= 1) {
			final char c0 = arg.charAt(0);
			final boolean isNumber = c0 >= '1' && c0 <= '9';
			if(len == 1 && isNumber)
				return ARG_TYPE.STORE;
			if(isNumber || c0 == Lib_ItemID.ABSOLUTE_ID_DELIMITER)
				return ARG_TYPE.ITEM;
			if(!isNumber)
				return ARG_TYPE.TAG;
		}
		throw new UserException("Got unknown argument: " + arg);
	}

}

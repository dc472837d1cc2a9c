/*
 * Validates user input for item IDs, store IDs and tags, throwing UserException on bad input.
 * normTag also repairs a tag instead of rejecting it.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.error.Err;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.UserException;

public class Lib_Comply {

	// ItemID 2#456

	public static int indexOfDelimiter(final String id) {
		// Returns 0 for "#456", 1 for "2#456" and -1 for plain digits such as "456"; an invalid ID
		// throws instead.
		Err.ifNull(id);
		Lib_Comply.checkItemID(id);
		return id.charAt(0) == '#'
			? 0
			: id.charAt(1) == '#'
				? 1
				: -1;
	}


	public static void checkItemID(final String s) {
		if(!Lib_Comply.isValidItemID(s))
			Lib_Comply.throwInvalidItemID(s);
	}


	/**
	 * Accepts three forms: '#' plus digits, one digit plus '#' plus digits, or just digits. Every
	 * form needs at least two chars, so "7" and "2#" fail, while "45" and "#4" pass.
	 */
	public static boolean isValidItemID(final String s) {
		final int len = s.length();
		if(len < 2)
			return false;
		final int offset = s.charAt(0) == '#'
			? 1
			: s.charAt(1) == '#'
				? 2
				: 0;
		if(len < offset + 1)
			return false;
		if(offset == 2) {
			final char c = s.charAt(0);
			if(c < '0' || c > '9')
				return false;
		}
		for(int i = offset; i < len; i++) {
			final char c = s.charAt(i);
			if(c < '0' || c > '9')
				return false;
		}
		return true;
	}


	public static Integer checkStoreID(final I_DataStoreManager dsm, final String sid) {
		if(sid == null)
			return null;
		// Only a single char 1-9 counts as a store ID, so "10" and "0" are rejected. The digit
		// must also be a key in the full store map.
		if(sid.length() == 1 && sid.charAt(0) >= '1' && sid.charAt(0) <= '9') {
			final int storeID = Integer.parseInt(sid);
			if(!dsm.getDataStoreMapFull().containsKey(storeID))
				throw new UserException("This store ID is not defined: " + storeID);
			return storeID;
		}
		else
			throw new UserException("This is not a valid store ID: " + sid);
	}


	public static void checkTag(final String tag) {
		// a == 97, z == 122
		if(tag.length() < 3)
			throw new UserException("A tag must be at least 3 chars long: " + tag);
		if(tag.length() > 16)
			throw new UserException("The maximum length of a tag is 16: " + tag);
		final char c0 = tag.charAt(0);
		// Besides a-z, the range à-ÿ is allowed without the division sign '÷'. This is the Latin-1
		// lower-case block.
		if(!((c0 >= 'a' && c0 <= 'z') || (c0 >= 'à' && c0 <= 'ÿ' && c0 != '÷')))
			throw new UserException("A tag must begin with a lower case char: " + tag);
		for(final char c : tag.toCharArray())
			if(!((c >= 'a' && c <= 'z') || (c >= 'à' && c <= 'ÿ' && c != '÷') || (c >= '0' && c <= '9') || c == '_'))
				throw new UserException("Invalid char in tag! Allowed are only 'a-z', '0-9' and '_': " + tag);
	}


	/** Normalize the tag and print a notice if modified!
	 * Bad input: '$hallo ABC' with notice output
	 * Output: 'ahallo_abc' */
	public static String normTag(final String tag) {
		// The steps run in order: lower-case, pad to 3 with '_', cut to 16, fix the first char,
		// then replace the rest. So "x" becomes "x__" and "_ab" becomes "aab", and the result
		// meets the checkTag rules.
		final StringBuilder sb = new StringBuilder(tag.toLowerCase());
		while(sb.length() < 3)
			sb.append('_');
		if(sb.length() > 16)
			sb.setLength(16);
		final char c0 = sb.charAt(0);
		if(!((c0 >= 'a' && c0 <= 'z') || (c0 >= 'à' && c0 <= 'ÿ' && c0 != '÷')))
			sb.setCharAt(0, 'a');
		for(int i = 0; i < sb.length(); i++) {
			final char c = sb.charAt(i);
			if(!((c >= 'a' && c <= 'z') || (c >= 'à' && c <= 'ÿ' && c != '÷') || (c >= '0' && c <= '9') || c == '_'))
				sb.setCharAt(i, '_');
		}
		final String result = sb.toString();
		// The notice is printed only when the result differs from the input, compared after
		// lower-casing.
		if(!tag.equals(result))
			Lib_TTOut.print("Tag '" + tag + "' modified to: '" + result + "'");
		return result;
	}


	private static void throwInvalidItemID(final String s) {
		throw new UserException("This is not a valid item ID: " + s);
	}

}

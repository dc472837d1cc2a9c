package de.mn77.tagterminal.util;

/**
 * What a command argument names: a whole store, one item or a tag.
 */
public enum ARG_TYPE {

	STORE,
	ITEM,
	TAG;

}

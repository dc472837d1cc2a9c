package de.mn77.tagterminal.data;

/**
 * How an edit in the external editor ended.
 */
public enum EDIT_RESULT {

	CHANGED,
	DELETED,
	SAME;

}

/*
 * Seven named item attribute kinds: changed, created, hits, tags, title, trash, ID.
 */
package de.mn77.tagterminal.task;

public enum META_TYPE {

	CHANGED,
	CREATED,
	HITS,
	TAGS,
	TITLE,
	TRASH,
	ID;

}

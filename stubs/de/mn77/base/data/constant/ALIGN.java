// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.constant;

public enum ALIGN {
	LEFT,
	CENTER,
	RIGHT
}

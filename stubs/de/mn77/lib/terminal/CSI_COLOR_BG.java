// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.lib.terminal;

/**
 * ANSI escape codes for the background color.
 */
public enum CSI_COLOR_BG {

	DEFAULT("\u001b[49m");


	public final String color;


	CSI_COLOR_BG(final String color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return this.color;
	}

}

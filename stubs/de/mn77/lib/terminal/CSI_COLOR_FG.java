// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.lib.terminal;

/**
 * ANSI escape codes for the foreground color.
 */
public enum CSI_COLOR_FG {

	DARKGRAY("\u001b[90m"),
	DEFAULT("\u001b[39m"),
	GRAY("\u001b[37m"),
	LIGHTBLUE("\u001b[94m"),
	LIGHTGREEN("\u001b[92m");


	public final String color;


	CSI_COLOR_FG(final String color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return this.color;
	}

}

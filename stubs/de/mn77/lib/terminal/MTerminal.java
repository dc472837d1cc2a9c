// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.lib.terminal;

import de.mn77.base.sys.MInput;

import java.io.IOException;

/**
 * A plain terminal in cooked mode: the system does line editing and echo, so raw mode is never
 * active.
 */
public class MTerminal {

	/**
	 * May run more than once.
	 */
	public void closeTerminal() {
		System.out.flush();
	}

	public boolean isInRawMode() {
		return false;
	}

	/**
	 * Without line break.
	 */
	public void print(final Object... parts) {
		for(final Object part : parts)
			System.out.print(part);
		System.out.flush();
	}

	/**
	 * @return null at the end of input
	 */
	public String readLine() throws IOException {
		return MInput.readLine();
	}

	/**
	 * Nothing to debug in cooked mode.
	 */
	public void setDebug() {}

	/**
	 * @return Whether the terminal was in raw mode before: never.
	 */
	public boolean temporaryCooked() {
		return false;
	}

	/**
	 * Nothing to restore, as the terminal never leaves cooked mode.
	 */
	public void temporaryReset(final boolean raw) {}

}

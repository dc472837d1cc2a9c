/*
 * Removes blank or whitespace-only lines from both ends of a list in place, keeping blank lines in
 * between. An all-blank list becomes empty.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.data.struct.I_List;

public class U_Convert {

	public static void removeEmptyLines(final I_List<String> lines) {

		while(lines.size() > 0 && lines.get(0).trim().length() == 0)
			lines.removeIndex(0);

		while(lines.size() > 0) {
			final int last = lines.size() - 1;
			if(lines.get(last).trim().length() != 0)
				break;
			lines.removeIndex(last);
		}
	}

}

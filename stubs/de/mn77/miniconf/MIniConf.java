// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.miniconf;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.miniconf.result.MIniConfResult;

import java.io.File;
import java.util.HashMap;

/**
 * A plain ini format: "[section]" lines, then "key = value" lines, stored as "section.key". Blank
 * lines and lines starting with '#' are skipped.
 */
public class MIniConf {

	public static MIniConfResult parse(final File file) throws Err_FileSys {
		final HashMap<String, String> values = new HashMap<>();
		String section = null;
		for(String line : ConvertString.toLines(U_TextFile.read(file))) {
			line = line.trim();
			if(line.length() == 0 || line.startsWith("#")) continue;
			if(line.startsWith("[") && line.endsWith("]")) {
				section = line.substring(1, line.length() - 1).trim();
				continue;
			}
			final int eq = line.indexOf('=');
			if(eq < 0) throw new Err_Runtime("Invalid line in " + file + ": " + line);
			final String key = line.substring(0, eq).trim();
			values.put(section == null ? key : section + "." + key, line.substring(eq + 1).trim());
		}
		return new MIniConfResult(values);
	}

}

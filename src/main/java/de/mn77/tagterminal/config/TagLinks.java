/*
 * Stores directed tag links in memory and mirrors them in a text file of "key,value" lines named
 * after the config. read loads that file, and link appends only pairs that were not already
 * present. unlink rewrites the whole file from memory after a removal, and linkedWith follows
 * links transitively from one tag.
 */
package de.mn77.tagterminal.config;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.struct.I_Collection;
import de.mn77.base.data.struct.keypot.KeyPotItem;
import de.mn77.base.data.struct.keypot.KeyPotSet;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.U_TextFile;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Management of the connections between tags.  <br>
 * Variable: Map | A map of sets to store all currently connected tags.  <br>
 * Variable: Path | To save connections made in a file.
 */
public class TagLinks {

	private final KeyPotSet<String, String>	map	= new KeyPotSet<>();
	private final File						linkFile;


	public TagLinks(final I_Directory configDir, final String configName) {
		this.linkFile = configDir.fileMay(configName + I_TT_Config.LINK_FILE_SUFFIX).getFile();
	}


	/**
	 * @return Not sorted.
	 */
	public I_Table<String> getAll() {
		final I_Table<String> result = new ArrayTable<>(2);
		for(final Iterator<KeyPotItem<String, String>> it = this.map.iterator(); it.hasNext();) {
			final KeyPotItem<String, String> item = it.next();
			for(final String val:item.pot)
				result.addRow(item.key, val);
		}
		return result;
	}

	public void link(final String a, final String b) throws Err_FileSys {
		// A tag linked to itself is ignored. An append failure is shown rather than thrown, so the
		// file can then miss a link that exists in memory.
		if(a.equals(b)) return;
		final boolean added = this.map.put(a, b);
		if(added) {
			final String line = a + "," + b + "\n";
			try { U_TextFile.append(this.linkFile, line); }
			catch(final Err_FileSys e) { Err.show(e); }
		}
	}

	public Collection<String> linkedWith(final String tag) {
		return this.iLinkedWith(tag, new HashSet<>());
	}

	/**
	 * A missing file leaves the map empty. Lines that do not split into exactly two parts, such as
	 * "a,b,c", are printed and skipped.
	 */
	public void read() throws Err_FileSys {
		if(!this.linkFile.exists()) return;
		final String read = U_TextFile.read(this.linkFile);
		final List<String> lines = ConvertString.toLines(read);
		for(final String line:lines) {
			if(line.length()==0) continue;
			final String[] key_value = line.split(",");
			if(key_value.length!=2) {
				MOut.print("Invalid line: " + line);
				continue;
			}
			if(key_value[1].length()==0) this.map.remove(key_value[0], key_value[1]);
			else this.map.put(key_value[0], key_value[1]);
		}
	}

	public boolean unlink(final String a, final String b) throws Err_FileSys {
		// The file is rewritten only when a pair was actually removed.
		final boolean removed = this.map.remove(a, b);
		if(removed) this.write();
		return removed;
	}


	public void write() throws Err_FileSys {
		final StringBuilder sb = new StringBuilder();
		for(final Iterator<KeyPotItem<String, String>> sit = this.map.iterator(); sit.hasNext();) {
			final KeyPotItem<String, String> entry = sit.next();
			final String key = entry.key;
			for(final String value:entry.pot) {
				sb.append(key);
				sb.append(',');
				sb.append(value);
				sb.append('\n');
			}
		}
		// Replaces the file content with one line per stored pair.
		U_TextFile.set(this.linkFile, sb.toString());
	}

	/**
	 * A tag already in the result is not followed again, so links that form a circle end.
	 */
	private HashSet<String> iLinkedWith(final String tag, final HashSet<String> result) {
		// With links a→b, b→c and c→a, linkedWith("a") adds b, then c, then a, and stops when it
		// returns to b. The result is {a, b, c}, so a tag in a circle includes itself.
		final I_Collection<String> set = this.map.getPot(tag, null);
		if(set==null) return result;
		for(final String key:set)
			if(result.add(key))
				this.iLinkedWith(key, result);
		return result;
	}

}

/*
 * Console output helpers: text is indented by two spaces, tables go through TableStyler, and
 * result lists use short keys. showResult groups items by store into an IdMap, prints one line per
 * entry with a date or number column, and returns the map. showSearchResult prints key, title and
 * tags with aligned columns.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.data.constant.ALIGN;
import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.form.FormNumber;
import de.mn77.base.data.form.FormString;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.data.tablestyle.TableStyler;
import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Lib_TTOut {

	public static final String KEY_TITLE_DELIMITER = " | ";

	private static final int TITLE_LEN_MAX = 60;


	public static String checkLines(final List<String> lines, String lineStyles) {
		if(lines.size() != lineStyles.length())
			lineStyles = FormString.length(lines.size(), lineStyles, true);
		return lineStyles;
	}

	public static void echoIndent() {
		MOut.echo("  ");
	}

	public static void print() {
		MOut.print();
	}

	private static void output(final Object o, final boolean newLine) {
		// Each line of the object's string form gets the two-space indent. With newLine false no
		// break is added, so echo joins the lines directly.
		final List<String> lines = ConvertString.toLines("" + o);
		final StringBuilder sb = new StringBuilder();
		for(final String line : lines) {
			sb.append("  ");
			sb.append(line);
			if(newLine)
				sb.append('\n');
		}
		MOut.echo(sb.toString());
	}

	public static void echo(final Object o) {
		Lib_TTOut.output(o, false);
	}

	public static void print(final Object o) {
		Lib_TTOut.output(o, true);
	}

	public static void printRaw(final Object o) {
		MOut.print(o);
	}

	public static void showMapping(final IdMap idMap) {
		// The row count is size + 1 to make room for the header row.
		final ArrayTable<Object> tab = new ArrayTable<>(4, idMap.size() + 1);
		tab.addRow("Key", "Store", "ID", "Title");
		for(final SearchResultEntry s : idMap)
			tab.addRow(s.key, s.item.getID().storeID, s.item.getID().internalID, s.item.getTitle());
		Lib_TTOut.printTable(tab);
	}

	/**
	 * Prints the table with a line under its header row.
	 */
	public static void printTable(final I_Table<?> tab) {
		final TableStyler styler = new TableStyler();
		styler.colLineStyleDefault('|');
		// Columns are aligned as key left, store centred and ID right; the title keeps the
		// styler's default.
		styler.alignColumn(0, ALIGN.LEFT);
		styler.alignColumn(1, ALIGN.CENTER);
		styler.alignColumn(2, ALIGN.RIGHT);
		styler.rowLineStyles("=");
		styler.setIndent(2);

		MOut.print(styler.compute(tab));
	}

	public static IdMap showResult(final I_Iterable<ItemMetaData> data, final int maxAmount, final ITEM_META_TYPE type) {
		// Sort by DataStore
		final HashMap<Integer, SearchResult> potmap = new HashMap<>();
		// Only the first maxAmount items are used. They are grouped per store in a HashMap, so
		// groups follow the map's iteration order, not the input order.
		for(int line = 0; line < data.size() && line < maxAmount; line++) {
			final ItemMetaData s = data.get(line);
			final int storeID = s.getID().storeID;
			if(potmap.containsKey(storeID))
				potmap.get(storeID).add(s);
			else
				potmap.put(storeID, new SearchResult(s));
		}

		// Column 2 length
		int c2max = 10; // 2147483647

		// Output
		final IdMap map = new IdMap();
		// The grouped results go into the IdMap. Its entries carry the keys printed below, and the
		// returned map lets callers resolve those keys.
		for(final Map.Entry<Integer, SearchResult> e : potmap.entrySet())
			map.put(e.getKey(), e.getValue());
		Lib_TTOut.iOutputMeta(map, c2max, type);
		return map;
	}

	public static void showSearchResult(final IdMap data) {
		int max = 0;
		for(final SearchResultEntry s : data)
			if(s.item.getTitle().length() > max)
				max = s.item.getTitle().length();

		// The tag column starts no further than 60 chars after the key.
		if(max > Lib_TTOut.TITLE_LEN_MAX)
			max = Lib_TTOut.TITLE_LEN_MAX;

		for(final SearchResultEntry s : data) {
			final StringBuilder sb = new StringBuilder();
			sb.append("  ");
			sb.append(s.key);
			sb.append(Lib_TTOut.KEY_TITLE_DELIMITER);
			final String title = s.item.getTitle();
			// Titles of 60 or more chars are cut to 59 plus '…', so no title takes more than 60
			// chars.
			if(title.length() > Lib_TTOut.TITLE_LEN_MAX - 1) {
				sb.append(title.substring(0, Lib_TTOut.TITLE_LEN_MAX - 1));
				sb.append('…');
			}
			else
				sb.append(title);

			if(data.hasTags()) {
				// Padding fills the title up to max, e.g. 15 spaces for a 10-char title when max
				// is 25. Cut titles are at least max long and get no padding.
				for(int len = title.length(); len < max; len++)
					sb.append(' ');
				sb.append(" | ");
				// An item with null tags still gets the " | " separator but an empty tag list.
				if(s.item.getTags() != null) {
					boolean firstTag = true;
					for(final String tag : s.item.getTags()) {
						if(!firstTag)
							sb.append(", ");
						firstTag = false;
						sb.append(tag);
					}
				}
			}

			MOut.print(sb.toString());
		}
	}


	private static void iOutputMeta(final IdMap data, final int col2max, final ITEM_META_TYPE type) {
		for(final SearchResultEntry g : data) {
			// The cast assumes showResult filled the map with ItemMetaData items.
			final ItemMetaData meta = (ItemMetaData)g.item;
			final StringBuilder sb = new StringBuilder();
			sb.append("  ");
			sb.append(g.key);
			sb.append(KEY_TITLE_DELIMITER);
			switch(type) {
				case CHANGED:
					sb.append(meta.getChanged().getDate().toStringDE());
					break;
				case CREATED:
					sb.append(meta.getCreated().getDate().toStringDE());
					break;
				case HITS:
					sb.append(FormNumber.right(col2max, meta.getHits()));
					break;
				case SIZE:
					sb.append(FormNumber.right(col2max, meta.getSize()));
					break;
				// Other types leave the middle column empty, which gives "key |  | title".
				default:
					break;
			}
			sb.append(KEY_TITLE_DELIMITER);
			sb.append(meta.getTitle());
			MOut.print(sb.toString());
		}
	}

}

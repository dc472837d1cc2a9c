// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.tablestyle;

import de.mn77.base.data.constant.ALIGN;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.data.util.U_String;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Renders a table as text. Each column is as wide as its widest cell, columns are divided by
 * " | " (with the chosen char), and the i-th char of the row line styles draws a line under the
 * i-th row.
 */
public class TableStyler {

	private final HashMap<Integer, ALIGN>	aligns		= new HashMap<>();
	private char							colLine		= ' ';
	private String							rowLines	= "";
	private int								indent		= 0;


	public void alignColumn(final int column, final ALIGN align) {
		this.aligns.put(column, align);
	}

	public void colLineStyleDefault(final char c) {
		this.colLine = c;
	}

	public void rowLineStyles(final String styles) {
		this.rowLines = styles;
	}

	public void setIndent(final int indent) {
		this.indent = indent;
	}

	/**
	 * Lines are divided by "\n", without one at the end.
	 */
	public String compute(final I_Table<?> table) {
		final ArrayList<String[]> rows = new ArrayList<>();
		final ArrayList<Integer> widths = new ArrayList<>();
		for(final Object[] row : table) {
			final String[] cells = new String[row.length];
			for(int c = 0; c < row.length; c++) {
				cells[c] = "" + row[c];
				if(c == widths.size()) widths.add(0);
				widths.set(c, Math.max(widths.get(c), cells[c].length()));
			}
			rows.add(cells);
		}
		final String divider = " " + this.colLine + " ";
		final int lineWidth = widths.stream().mapToInt(Integer::intValue).sum() + Math.max(0, widths.size() - 1) * divider.length();
		final String indentS = U_String.sequence(' ', this.indent);

		final StringBuilder sb = new StringBuilder();
		for(int r = 0; r < rows.size(); r++) {
			if(r > 0) sb.append('\n');
			sb.append(indentS);
			final String[] cells = rows.get(r);
			for(int c = 0; c < widths.size(); c++) {
				if(c > 0) sb.append(divider);
				sb.append(this.iAlign(c < cells.length ? cells[c] : "", widths.get(c), this.aligns.getOrDefault(c, ALIGN.LEFT)));
			}
			if(r < this.rowLines.length() && this.rowLines.charAt(r) != ' ')
				sb.append('\n').append(indentS).append(U_String.sequence(this.rowLines.charAt(r), lineWidth));
		}
		return sb.toString();
	}

	private String iAlign(final String s, final int width, final ALIGN align) {
		final int space = width - s.length();
		final int left = align == ALIGN.RIGHT ? space : align == ALIGN.CENTER ? space / 2 : 0;
		return U_String.sequence(' ', left) + s + U_String.sequence(' ', space - left);
	}

}

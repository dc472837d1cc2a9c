// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.struct.table;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The rows are the given arrays themselves. The column count is not checked.
 */
public class ArrayTable<T> implements I_Table<T> {

	private final ArrayList<T[]> rows;


	public ArrayTable(final int columns) {
		this(columns, 10);
	}

	public ArrayTable(final int columns, final int initialRows) {
		this.rows = new ArrayList<>(initialRows);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void addRow(final T... row) {
		this.rows.add(row);
	}

	@Override
	public Iterator<T[]> iterator() {
		return this.rows.iterator();
	}

	@Override
	public int size() {
		return this.rows.size();
	}

}

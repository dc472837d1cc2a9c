// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.struct.table;

public interface I_Table<T> extends Iterable<T[]> {

	@SuppressWarnings("unchecked")
	void addRow(T... row);

	int size();

}

// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.struct;

public interface I_Iterable<T> extends Iterable<T> {

	T get(int index);

	int size();

}

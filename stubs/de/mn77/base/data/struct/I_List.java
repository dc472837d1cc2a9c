// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.struct;

import java.util.List;

public interface I_List<T> extends I_Collection<T>, List<T>, I_Iterable<T> {

	T removeIndex(int index);

}

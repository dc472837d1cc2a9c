// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.struct;

import java.util.ArrayList;
import java.util.Collection;

public class SimpleList<T> extends ArrayList<T> implements I_List<T> {

	private static final long serialVersionUID = 1L;


	public SimpleList() {}

	public SimpleList(final Collection<? extends T> items) {
		super(items);
	}


	@Override
	public T removeIndex(final int index) {
		return this.remove(index);
	}

}

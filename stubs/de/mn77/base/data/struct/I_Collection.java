// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.struct;

import java.util.Collection;

public interface I_Collection<T> extends Collection<T> {}

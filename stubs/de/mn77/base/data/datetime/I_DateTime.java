// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.datetime;

public interface I_DateTime {

	MDate getDate();

	long getMillis();

}

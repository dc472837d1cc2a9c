// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base;

public class MN {

	public static String numerus(final int amount, final String singular, final String plural) {
		return amount == 1 ? singular : plural;
	}

}

// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.datetime;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class MDate {

	private final LocalDate date;


	public MDate(final LocalDate date) {
		this.date = date;
	}

	/**
	 * For example "17.12.2026".
	 */
	public String toStringDE() {
		return this.date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
	}

}

// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.base.data.datetime;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * A point in time, shown in the local time zone.
 */
public class MDateTime implements I_DateTime {

	private final long millis;


	public MDateTime(final long epochMillis) {
		this.millis = epochMillis;
	}

	@Override
	public MDate getDate() {
		return new MDate(this.iLocal().toLocalDate());
	}

	@Override
	public long getMillis() {
		return this.millis;
	}

	/**
	 * For example "17.12.2026 22:19:23".
	 */
	@Override
	public String toString() {
		return this.iLocal().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"));
	}

	private LocalDateTime iLocal() {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(this.millis), ZoneId.systemDefault());
	}

}

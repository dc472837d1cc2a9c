/*
 * JUnit tests for the meta, ranking, mapping and store commands, driven through the same test base
 * helpers. The read-only demo store 2 already holds entries such as Welcome and Links.
 */
package de.mn77.tagterminal;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The commands that show meta values, rankings, the mapping and the stores.
 */
public class InfoJobsTest extends TT_TestBase {

	@Test
	public void metaShowsOneOrAllValues() throws Exception {
		this.add("Meta entry\ntext", "one two");
		this.run("show #1");
		// The show above counted one hit; 'hits #1' also selects #1, so the following commands
		// need no ID.
		assertEquals("1", this.run("hits #1").trim());
		assertEquals("Meta entry", this.run("title").trim());
		assertEquals("one, two", this.run("tags").trim());
		// created prints date and time as dd.MM.yyyy HH:mm:ss.
		assertTrue(this.run("created").trim().matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d"));
		assertFalse(this.run("changed").isBlank());
		final String out = this.run("info #1");
		// 'info' prints all seven labels, each padded to eight characters.
		assertTrue(out.contains("Id:      #1") && out.contains("Tags:    one, two") && out.contains("Trash:   false"), out);
	}

	@Test
	public void rankingsByHitsSizeAndTime() throws Exception {
		this.add("Short\nab", "");
		this.add("Long\nabcdefghij", "");
		this.run("show #1");
		this.run("show #1");
		// The two shows above give #1 two hits; rows start with the key 10.
		assertTrue(this.run("top 1").contains("10 |          2 | Short"));
		assertTrue(this.run("biggest 1 1").contains("10 |         10 | Long"));
		String out = this.run("smallest 3");
		// 'smallest 3' covers all stores: the demo's Links entry with size 55 appears, while
		// Welcome is not among the three smallest.
		assertTrue(out.contains("Short") && out.contains("20 |         55 | Links") && !out.contains("Welcome"), out);
		assertTrue(this.run("newest 1 1").contains("Long"));
		this.editorWrites("Short\nchanged");
		this.run("e #1");
		out = this.run("last 1 1");
		assertTrue(out.contains("Short"), out);
		// Key 10 from the last ranking selects Short, shown with its changed text.
		assertTrue(this.run("10").contains("changed"), "the keys work like a search's");
		assertEquals("Need 1 argument(s), but got 0", this.fail("top"));
		assertEquals("This is not a valid amount: ten", this.fail("top ten"));
		// The first of two arguments must be a defined store ID.
		assertEquals("This store ID is not defined: 7", this.fail("top 7 3"));
	}

	@Test
	public void mapShowsCurrentMapping() throws Exception {
		this.add("Mapped\ntext", "");
		this.run("a 1");
		final String out = this.run("m");
		// Listing store 1 with 'a 1' fills the mapping that 'm' prints.
		assertTrue(out.contains("Key | Store | ID | Title") && out.matches("(?s).*10 +\\| +1 +\\| +1 \\| Mapped.*"), out);
	}

	@Test
	public void storesOnOffAndStatus() throws Exception {
		this.add("One\ntext", "aaa bbb");
		this.add("Two\ntext", "");
		this.run("d #2");
		String out = this.run("stores");
		assertTrue(out.matches("(?s).*1 +\\| MariaDB \\| +localhost:tt_test \\| yes +\\| \\*.*") && out.contains("Demo"), out);
		out = this.run("status");
		// Store 1 has one entry, one trashed entry and two tags.
		assertTrue(out.matches("(?s).*1 +\\| +1 +\\| +1 +\\| 2.*"), out);
		assertTrue(this.run("off 2").contains("Store 2 disabled"));
		// A disabled store is left out of listings, so Welcome is missing until 'on'.
		assertFalse(this.run("a").contains("Welcome"));
		assertTrue(this.run("stores").matches("(?s).*2 +\\| +Demo +\\| +Demo \\| no.*"));
		assertTrue(this.run("on").contains("Store 2 enabled"));
		assertTrue(this.run("a").contains("Welcome"));
		assertEquals("This store ID is not defined: 5", this.fail("off 5"));
	}

}

/*
 * Tests the tag commands: classifying with linked tags, use counts, links across restarts, listing
 * over stores, tag search, merge, tree and board. Entries are created through the editor script
 * and "n", and commands run through run or fail from the test base. The uses helper reads the use
 * count straight from the tags table of store 1's database, so it checks what the program stored
 * and not what it printed. Restarts use close followed by start, which rewrites the config and
 * reconnects.
 */
package de.mn77.tagterminal;

import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The commands that set, link, list and search tags.
 */
public class TagJobsTest extends TT_TestBase {

	/**
	 * A missing tag row counts as 0 uses, so a tag that was dropped and one that was never used
	 * look the same.
	 */
	private int uses(final String tag) throws Exception {
		try(Connection con = DriverManager.getConnection("jdbc:mariadb://localhost:3306/tt_test", "tt_test", "tt_test");
			PreparedStatement ps = con.prepareStatement("SELECT uses FROM tags WHERE name=?")) {
			ps.setString(1, tag);
			try(ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getInt(1) : 0;
			}
		}
	}

	@Test
	public void classifyAddsRemovesAndSetsLinkedTags() throws Exception {
		this.add("One\ntext", "");
		this.add("Two\ntext", "");
		// With "child --> parent" linked, setting "child" also brings "parent", as the next line
		// shows for both entries.
		assertTrue(this.run("link child parent").contains("Linked: child --> parent"));
		String out = this.run("c #1 #2 child,other");
		assertTrue(out.contains("Updated tags for #1: child, other, parent") && out.contains("Updated tags for #2: child, other, parent"), out);
		// Uppercase "C" removes the given tags, and "class" takes "-" and "+" per tag.
		assertTrue(this.run("C #2 other").contains("Updated tags for #2: child, parent"));
		assertTrue(this.run("class #2 -child +other").contains("Updated tags for #2: other, parent"));
		// The link back from parent to child makes a cycle. Classifying with parent must still end
		// with the same three tags.
		this.run("link parent child");
		assertTrue(this.run("c #1 parent").contains("Updated tags for #1: child, other, parent"));
		assertEquals("A tag must be at least 3 chars long: ab", this.fail("c #1 ab"));
		assertEquals("This store is readonly: 2", this.fail("c 2#1 foo"));
	}

	@Test
	public void classifyCountsUsesOnlyForNewLinks() throws Exception {
		this.add("One\ntext", "");
		this.run("l child parent");
		this.run("c #1 child");
		// Setting tags again that the entry already has must not raise the count, so "parent"
		// stays at 1.
		this.run("c #1 child parent");
		assertEquals(1, this.uses("parent"));
		this.run("C #1 child parent");
		// Removing both tags brings "parent" to 0, and "list" then prints nothing, so tags without
		// uses are left out.
		assertEquals(0, this.uses("parent"));
		assertEquals("", this.run("list"));
	}

	@Test
	public void classifyRemoveThenAddKeepsTheTag() throws Exception {
		this.add("One\ntext", "keep");
		// The changes apply in order, so removing and then adding "keep" leaves the tag in place.
		assertTrue(this.run("c #1 -keep +keep").contains("Updated tags for #1: keep"));
	}

	@Test
	public void linksAreListedRemovedAndSurviveRestart() throws Exception {
		this.run("l alpha beta");
		this.run("link beta gamma");
		this.capture(() -> this.dsm.close());
		this.start("");
		String out = this.run("links");
		assertTrue(out.contains("alpha --> beta") && out.contains("beta --> gamma"), out);
		assertTrue(this.run("L alpha beta").contains("Link removed: alpha --> beta"));
		// A second removal of the same link only reports that it is not linked.
		assertTrue(this.run("unlink alpha beta").contains("Not linked: alpha --> beta"));
		this.capture(() -> this.dsm.close());
		this.start("");
		out = this.run("links");
		assertTrue(!out.contains("alpha") && out.contains("beta --> gamma"), out);
	}

	@Test
	public void listSumsTagsOfAllStores() throws Exception {
		this.add("One\ntext", "shared one_only");
		this.add("Gone\ntext", "gone");
		// Deleting entry 2 takes its tag "gone" out of the sums.
		this.run("d #2");
		this.editorWrites("Two\ntext");
		// "n 3" adds to store 3, so "shared" counts once per store and sums to 2.
		this.run("n 3", "shared");
		assertEquals("  one_only (1)\n  shared (2)\n", this.run("ls"));
	}

	@Test
	public void tagSearchesAllOrAnyTagsWithContext() throws Exception {
		this.add("Both\ntext", "red blue");
		this.add("Red only\ntext", "red");
		this.add("Trashed\ntext", "red");
		this.run("d #3");
		String out = this.run("t red blue");
		assertTrue(out.contains("Both") && !out.contains("Red only"), out);
		// "T" needs any of the tags and prints each entry's tags after its title. The deleted
		// entry stays out.
		out = this.run("T 1 blue red");
		assertTrue(out.contains("Both") && out.contains("Red only | red") && !out.contains("Trashed"), out);
		// With context "blue", a tag search keeps only entries that also carry blue.
		this.run("use blue");
		assertFalse(this.run("tag red").contains("Red only"));
		assertEquals("A tag must be at least 3 chars long: x", this.fail("t x"));
	}

	@Test
	public void mergeMovesEntriesToSecondTag() throws Exception {
		this.add("One\ntext", "old");
		this.add("Two\ntext", "old new");
		// Entry 2 already had "new", yet the message counts 2 entries and entry 1 ends up with
		// only "new".
		assertTrue(this.run("merge 1 old new").contains("for 2 entries"));
		assertEquals("new", this.run("tags #1").trim());
		assertEquals("  new (2)\n", this.run("list"));
		// Merging a tag into itself still reports 2 entries and leaves the use count at 2.
		assertTrue(this.run("merge new new").contains("for 2 entries"));
		assertEquals("new", this.run("tags #1").trim());
		assertEquals(2, this.uses("new"));
	}

	@Test
	public void treeShowsTagPathsAndSkipsDemoStore() throws Exception {
		this.add("One\ntext", "top sub");
		this.add("Two\ntext", "top");
		this.add("Three\ntext", "");
		final String out = this.run("tree");
		assertTrue(out.contains("Store <1>") && !out.contains("Store <2>"), out);
		// "sub" has to appear after "top", indented three more spaces, each with the count text
		// the tree prints.
		assertTrue(out.matches("(?s).*• top +\\(1/2\\).*   • sub +\\(1\\).*"), out);
	}

	@Test
	public void boardShowsConfiguredTags() throws Exception {
		assertEquals("No board is set! Set general.board in the config.", this.fail("board"));
		this.add("Both\ntext", "todo urgent");
		this.add("Todo only\ntext", "todo");
		this.capture(() -> this.dsm.close());
		// The extra line goes into [general], giving the board tags for the restarted session.
		this.start("board = todo, urgent");
		String out = this.run("board");
		assertTrue(out.contains("Both") && !out.contains("Todo only"), out);
		// Lowercase "board" needs all board tags, and uppercase "Board" takes any of them.
		out = this.run("Board");
		assertTrue(out.contains("Both") && out.contains("Todo only"), out);
	}

}

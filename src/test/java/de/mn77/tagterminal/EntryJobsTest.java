/*
 * JUnit tests that drive the entry commands through the shared test base: run executes a command
 * with optional answers, fail returns the error message, add creates an entry from editor text
 * plus a tag answer, and editorWrites sets the next editor text. Store 1 is writable, store 2 is a
 * read-only demo store holding a Welcome entry, and store 3 is a second writable store. In every
 * test the first entry added to store 1 is #1.
 */
package de.mn77.tagterminal;

import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The commands that make, change, copy, move, delete and export entries.
 */
public class EntryJobsTest extends TT_TestBase {

	@Test
	public void newTakesEditorTextAndTagsAndRefusesReadOnlyStore() throws Exception {
		// The second argument answers the tag question; '+x' is normalized to 'ax_' and reported,
		// and the tags come back lowercased and sorted.
		final String out = this.add("My note\nline one\nline two", "Work, +x");
		assertTrue(out.contains("Tag '+x' modified to: 'ax_'") && out.contains("New entry: #1"), out);
		assertEquals("ax_, work", this.run("tags #1").trim());
		assertTrue(this.run("show").contains("line two"), "the new entry is selected");
		// Blank editor text makes the editor step return no item, so 'N' creates nothing.
		this.editorWrites("  \n");
		assertTrue(this.run("N").contains("Nothing created."));
		// 'n 2' names the read-only demo store, which the write check refuses.
		assertEquals("This store is readonly: 2", this.fail("n 2"));
	}

	@Test
	public void importMatchesWildcardsAndRefusesUnmatchedPattern() throws Exception {
		final Path dir = Files.createDirectories(this.home.resolve("in"));
		Files.writeString(dir.resolve("Alpha.txt"), "Imported A\nbody a");
		Files.writeString(dir.resolve("Beta.txt"), "Imported B\nbody b");
		Files.writeString(dir.resolve("Alpha.md"), "Not this");
		// The store argument comes first and the glob last; only the two .txt files match and they
		// are imported in sorted order.
		final String out = this.run("import 3 " + dir + "/*.txt");
		assertTrue(out.contains("Imported Alpha.txt: 3#1") && out.contains("Imported Beta.txt: 3#2") && !out.contains(".md"), out);
		assertTrue(this.run("title 3#2").contains("Imported B"));
		// Without a store argument the write store is the target, but C*.txt matches nothing, so
		// the message of the user error is returned.
		assertEquals("No file matches: " + dir + "/C*.txt", this.fail("import " + dir + "/C*.txt"));
	}

	@Test
	public void editChangesKeepsOrDeletesEntry() throws Exception {
		this.add("Old title\nold text", "");
		// The editor text ends in a newline, which the later 'edit' treats as no change.
		this.editorWrites("New title\nnew text\n");
		assertTrue(this.run("e #1").contains("Entry updated: #1"));
		assertTrue(this.run("show #1").contains("new text"));
		// Without an ID the entry selected by the previous command is edited again.
		assertTrue(this.run("edit").contains("Nothing changed."), "a final newline alone changes nothing");
		// Empty editor text deletes the entry instead of updating it.
		this.editorWrites("");
		assertTrue(this.run("e").contains("Entry deleted: #1"));
		// Editing an entry of the read-only demo store is refused.
		assertEquals("This store is readonly: 2", this.fail("e 2#1"));
	}

	@Test
	public void renameSetsTitleAndIgnoresFinalNewline() throws Exception {
		this.add("Title\ntext", "");
		// The same title plus a final newline counts as unchanged.
		this.editorWrites("Title\n");
		assertTrue(this.run("rename #1").contains("Nothing changed."));
		this.editorWrites("Better title\n");
		assertTrue(this.run("rename #1").contains("Entry updated: #1"));
		assertEquals("Better title", this.run("title #1").trim());
	}

	@Test
	public void cloneAndCombineWithDeleteQuestion() throws Exception {
		this.add("One\nfirst", "aaa");
		this.add("Two\nsecond", "bbb");
		// Cloning the demo entry 2#1 into the write store gives #3, which keeps the Welcome title.
		assertTrue(this.run("clone 2#1").contains("Entry cloned to ID: #3"));
		assertTrue(this.run("title #3").contains("Welcome"));
		// The answer 'y' confirms deleting both originals after combining them into #4.
		String out = this.run("combine #1 #2", "y");
		assertTrue(out.contains("Entries combined to ID: #4") && out.contains("Entry #1 deleted.") && out.contains("Entry #2 deleted."), out);
		out = this.run("meta #4");
		// The combined title joins both titles with ' | ', and the tags of both entries are kept.
		assertTrue(out.contains("Title:   One | Two") && out.contains("aaa") && out.contains("bbb"), out);
		// With an empty answer nothing is deleted; #3 is only reported as marked for deletion and
		// the demo entry is left alone.
		out = this.run("combine #3 2#1", "");
		assertFalse(out.contains("deleted"), out);
		assertTrue(out.contains("Original marked for deletion: #3"), "the demo entry cannot be deleted: " + out);
	}

	@Test
	public void copyAndMoveItemsStoresAndTags() throws Exception {
		this.add("Tagged\ntext", "mytag");
		this.add("Other\ntext", "");
		// Copying one entry to store 3 keeps its tags, as the next check shows.
		String out = this.run("cp #1 3");
		assertTrue(out.contains("Entry #1 copied from store 1 to store 3. New ID is: 3#1"), out);
		assertEquals("mytag", this.run("tags 3#1").trim());
		assertTrue(this.run("mv #2 3").contains("New ID is: 3#2"));
		// Moving removes the source, so #2 no longer resolves.
		assertEquals("Invalid ID: #2", this.fail("show #2"));
		// A tag as source moves every entry with it; only #1 has mytag and becomes 3#3 after 3#1
		// and 3#2.
		out = this.run("move mytag 3");
		assertTrue(out.contains("Entry #1 moved from store 1 to store 3. New ID is: 3#3"), out);
		// A bare store ID as source copies the whole store: 3#1, 3#2 and 3#3 give three entries.
		assertTrue(this.run("copy 3 1").contains("3 entries copied"));
		assertEquals("This store is readonly: 2", this.fail("cp 1 2"));
		// A tag source is refused just like a store source when the target is read-only.
		assertEquals("This store is readonly: 2", this.fail("cp mytag 2"));
		// #4 is one of the copies now in store 1, so copying it to store 1 is refused.
		assertEquals("Source and destination are the same!", this.fail("cp #4 1"));
	}

	@Test
	public void deleteToTrashThenForGoodAndWholeStoreOrTag() throws Exception {
		this.add("Doomed\ntext", "gone");
		this.add("Kept\ntext", "gone");
		// Deleting one entry moves it to the trash and prints its meta lines.
		String out = this.run("d #1");
		assertTrue(out.contains("Entry moved to trash:") && out.contains("ID:      #1"), out);
		// 'x' lists the trash under key 10, which 'del 10' then deletes for good.
		assertTrue(this.run("x").contains("10 | Doomed"));
		assertTrue(this.run("del 10").contains("Entry deleted: #1"));
		// Deleting by tag asks for confirmation, and 'n' aborts.
		assertEquals("Action aborted!", this.fail("d gone", "n"));
		assertTrue(this.run("d gone", "y").contains("Entry #2 moved to trash."));
		// Deleting a whole store needs the exact answer YES; lowercase 'yes' aborts.
		assertEquals("Action aborted!", this.fail("d 1", "yes"));
		assertTrue(this.run("d 1", "YES").contains("All entries from store 1 deleted!"));
		assertEquals("This store is readonly: 2", this.fail("d 2#1"));
	}

	@Test
	public void undeleteAndCleanTrash() throws Exception {
		this.add("First\ntext", "");
		this.add("Second\ntext", "");
		this.run("d #1");
		this.run("d #2");
		assertTrue(this.run("u #1").contains("Undeleted: #1"));
		// A second undelete finds the entry already out of the trash.
		assertTrue(this.run("undel #1").contains("Entry is not in the trash: #1"));
		// An empty answer aborts cleaning the trash.
		assertEquals("Action aborted!", this.fail("X", ""));
		// Cleaning with 'y' deletes only the trashed #2, and the restored #1 is still listed.
		assertTrue(this.run("clean 1", "y").contains("Entry deleted: #2  Second"));
		assertTrue(this.run("a 1").contains("First"));
		// The demo store has no trash, so naming it fails.
		assertEquals("This store does not support trash functionality: 2", this.fail("X 2"));
	}

	@Test
	public void diffPrintsTheDifference() throws Exception {
		this.add("Same\nline a\nline b", "");
		this.add("Same\nline a\nline c", "");
		final String out = this.run("diff #1 #2");
		// Lines only in the first entry start with '<', lines only in the second with '>'.
		assertTrue(out.contains("< line b") && out.contains("> line c"), out);
		this.run("-");
		// diff needs two IDs, and one gives the argument count error.
		assertEquals("Need 2 argument(s), but got 1", this.fail("diff #1"));
	}

	@Test
	public void exportItemsStoresAndTagsToDirectory() throws Exception {
		this.add("Export me\nbody", "ex_tag");
		final Path dir = this.home.resolve("out");
		assertTrue(this.run("export #1 " + dir).contains("Exported #1 to:"));
		// Each file is named '<ID> - <title>.txt' and holds the entry text.
		assertEquals("Export me\nbody", Files.readString(dir.resolve("#1 - Export me.txt")));
		// A store ID exports all its entries; demo entry 1 becomes '2#1 - Welcome.txt'.
		this.run("export 2 " + dir);
		assertTrue(Files.exists(dir.resolve("2#1 - Welcome.txt")));
		// A tag exports its entries into the given subdirectory.
		this.run("export ex_tag " + dir + "/tag");
		assertTrue(Files.exists(dir.resolve("tag/#1 - Export me.txt")));
		// A two-letter tag is refused by the tag check.
		assertEquals("A tag must be at least 3 chars long: ab", this.fail("export ab " + dir));
		this.editorWrites("Third\nbody");
		// 'n 3' creates 3#1 with the text Third; the empty answer gives it no tags.
		this.run("n 3", "");
		final Path cwdDir = Files.createDirectories(dir.resolve("cwd"));
		final String cwd = System.getProperty("user.dir");
		// user.dir is switched so that the current directory is cwdDir, and it is restored in
		// finally so that later tests see the old value.
		System.setProperty("user.dir", cwdDir.toString());
		try {
			// With two IDs and no directory, both entries go to the current directory and 3#1 is
			// not taken as a target path.
			this.run("export #1 3#1");
		}
		finally {
			System.setProperty("user.dir", cwd);
		}
		assertTrue(Files.exists(cwdDir.resolve("#1 - Export me.txt")) && Files.exists(cwdDir.resolve("3#1 - Third.txt")) && !Files.exists(Path.of("3#1")));
	}

	@Test
	public void wwwOpensLinksUpToWhiteSpace() throws Exception {
		this.add("Links\nsee https://example.org/a for more\nnone here", "");
		// The environment variable names the log file that receives the opened link; deleting it
		// first ensures that only this run's link is read.
		final Path log = Path.of(System.getenv("XDG_OPEN_LOG"));
		Files.deleteIfExists(log);
		assertTrue(this.run("www #1").contains("Links opened in default browser: 1"));
		// The log may appear later, so the test polls up to 50 times 100 ms, five seconds in all.
		for(int i = 0; i < 50 && !Files.exists(log); i++)
			Thread.sleep(100);
		// The link ends at the first white space, so ' for more' is left out.
		assertEquals("https://example.org/a", Files.readString(log).trim());
	}

}

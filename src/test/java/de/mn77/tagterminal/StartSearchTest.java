/*
 * Tests program start, the first-start config, reconnecting to an existing schema, and the list,
 * search, show, describe and help commands. Entries are made with add, which has the editor script
 * write the content before "n" runs. Commands then run through run, and tests check the printed
 * text by substring. User errors are checked through fail, which returns the message. The local
 * main helper drives TT_CLI.main itself with scripted standard input, so it covers startup
 * arguments and the prompt loop.
 */
package de.mn77.tagterminal;

import de.mn77.tagterminal.data.DataStoreManager;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Start, connect and the search and view commands.
 */
public class StartSearchTest extends TT_TestBase {

	/**
	 * Standard input is replaced before TT_CLI.main reads it. Checked exceptions are wrapped
	 * because capture takes a Runnable. tearDown puts the old input back.
	 */
	private String main(final String input, final String... args) throws Exception {
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		return this.capture(() -> {
			try {
				TT_CLI.main(args);
			}
			catch(final Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@Test
	public void startRunsArgumentsThenPromptUntilQuitOrEndOfInput() throws Exception {
		// Both the arguments "a 2" and the prompt lines show up in the output. "Welcome" is demo
		// store text, as other tests show for store 2.
		String out = this.main("v\nq\n", "a", "2");
		assertTrue(out.contains("Welcome"), out);
		assertTrue(out.contains("TagTerminal 1.0"), out);
		assertTrue(out.contains("Bye!"), out);
		// The input has no "q", so this run ends at end of input and still says "Bye!".
		out = this.main("nosuch\n");
		assertTrue(out.contains("Unknown command: nosuch"), out);
		assertTrue(out.contains("Bye!"), out);
	}

	@Test
	public void firstStartWritesDefaultConfig() throws Exception {
		// Without the config that setUp wrote, start asks to create one. The empty first line
		// answers that question, and the new default config makes store 1 the demo store.
		Files.delete(this.configDir().resolve("default.conf"));
		final String out = this.main("\na\nq\n");
		assertTrue(out.contains("Create it with default config?"), out);
		assertTrue(Files.readString(this.configDir().resolve("default.conf")).contains("1 = Demo"));
		assertTrue(out.contains("Welcome"), out);
	}

	@Test
	public void schemaMadeOnFirstConnectAndAcceptedOnTheNext() throws Exception {
		this.add("Kept\ntext", "");
		// The manager is closed before the stored version is changed behind its back.
		this.capture(() -> this.dsm.close());
		// A stored sub version above the initial one, for which no update applies, stays as it is.
		try(Connection con = DriverManager.getConnection("jdbc:mariadb://localhost:3306/tt_test", "tt_test", "tt_test"); Statement st = con.createStatement()) {
			st.execute("UPDATE dbinfo SET value=1026 WHERE keyid='version'");
		}
		// A new manager on the kept tables must not run initialization, and the earlier entry must
		// still be readable.
		final String out = this.capture(() -> this.dsm = new DataStoreManager("default"));
		assertFalse(out.contains("Initializing"), out);
		assertTrue(this.run("a 1").contains("Kept"));
	}

	@Test
	public void allListsStoresAndFiltersByContext() throws Exception {
		this.add("Alpha entry\none", "work");
		this.add("Beta entry\ntwo", "home");
		// Without a store number, "a" covers every configured store, so the demo text appears too.
		String out = this.run("a");
		assertTrue(out.contains("Alpha entry") && out.contains("Beta entry") && out.contains("Welcome"), out);
		assertTrue(this.run("use work").contains("New context: work"));
		// With context "work", only the matching entry is listed, and even the demo store drops
		// out.
		out = this.run("all");
		assertTrue(out.contains("Alpha entry") && !out.contains("Beta entry") && !out.contains("Welcome"), out);
		assertTrue(this.run("context").contains("No context defined."));
		assertTrue(this.run("a").contains("Beta entry"));
	}

	@Test
	public void searchAllOrAnyWordsInTitlesOrTexts() throws Exception {
		this.add("Red apple\nsweet fruit", "");
		this.add("Green pear\nsweet too", "");
		// Lowercase "s" needs every word somewhere in title or text, while uppercase "S" takes any
		// word. "f" finds nothing for "sweet", which occurs only in texts.
		String out = this.run("s sweet apple");
		assertTrue(out.contains("Red apple") && !out.contains("Green pear"), out);
		out = this.run("S apple pear");
		assertTrue(out.contains("Red apple") && out.contains("Green pear"), out);
		assertFalse(this.run("f sweet").contains("Red apple"));
		out = this.run("F 1 pear nothing");
		assertTrue(out.contains("sweet too"), "one title hit is shown at once: " + out);
		// A leading number picks the store, here the demo store.
		assertTrue(this.run("s 2 demo").contains("Welcome"));
		assertEquals("What should I search for?", this.fail("s 1"));
	}

	@Test
	public void showByKeyByAbsoluteIdAndSelection() throws Exception {
		this.add("First\nfirst text", "");
		this.add("Second\nsecond text", "");
		this.run("a 1");
		// Listing store 1 maps keys from 10 upward, as "?" later shows, so key 11 opens the second
		// entry.
		assertTrue(this.run("11").contains("second text"));
		assertTrue(this.run("show").contains("second text"), "the shown entry stays selected");
		assertTrue(this.run("#1").contains("first text"));
		// "2#1" names entry 1 in store 2.
		assertTrue(this.run("o 2#1").contains("This is the demo store"));
		assertEquals("Invalid ID: #9", this.fail("open #9"));
	}

	@Test
	public void describeKeysUnmapAndVersion() throws Exception {
		this.add("Described\nbody", "");
		final String out = this.run("describe #1");
		assertTrue(out.contains("Title:   Described") && out.contains("Hits:    1"), out);
		this.run("a 1");
		assertTrue(this.run("?").contains("10 | Described"));
		// "-" drops the key map, so "k" prints nothing.
		this.run("-");
		assertEquals("", this.run("k"));
		assertTrue(this.run("v").contains("TagTerminal"));
	}

	@Test
	public void helpAndManual() {
		assertTrue(this.run("h").contains("board, Board"));
		// The short help has no example lines, while "help www" and "man" include them.
		assertFalse(this.run("h").contains("-->"));
		assertTrue(this.run("help www").contains("-->    www 8003"));
		assertTrue(this.run("man").contains("-->    last 8 10"));
		assertTrue(this.run("help nosuch").contains("Unknown command: nosuch"));
		assertEquals("Unknown command: nosuch", this.fail("nosuch"));
		// An empty command line prints nothing and does not throw.
		assertEquals("", this.run(""));
	}

}

package de.mn77.tagterminal;

import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.DataStoreManager;
import de.mn77.tagterminal.exception.UserException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * A temporary home with a config of three stores: 1 and 3 on the emptied test databases, 2 the
 * demo store. The editor is a script that writes what editorWrites gave it.
 */
public abstract class TT_TestBase {

	@TempDir
	protected Path				home;
	protected DataStoreManager	dsm;
	protected TaskControl		tc;
	private final InputStream	stdin	= System.in;
	private final PrintStream	stdout	= System.out;
	private final PrintStream	stderr	= System.err;


	@BeforeEach
	public void setUp() throws Exception {
		System.setProperty("user.home", this.home.toString());
		for(final String db : new String[] {"tt_test", "tt_test2"})
			try(Connection con = DriverManager.getConnection("jdbc:mariadb://localhost:3306/" + db, "tt_test", "tt_test"); Statement st = con.createStatement()) {
				st.execute("DROP TABLE IF EXISTS tagmap, items, tags, dbinfo");
			}
		final Path editor = this.home.resolve("editor.sh");
		Files.writeString(editor, "#!/bin/sh\n[ -f \"$0.next\" ] && cp \"$0.next\" \"$1\"\nexit 0\n");
		editor.toFile().setExecutable(true);
		this.capture(() -> this.start(""));
	}

	@AfterEach
	public void tearDown() {
		if(this.dsm != null)
			this.capture(() -> this.dsm.close());
		System.setIn(this.stdin);
	}

	/** Writes the config, with extra lines for [general], and connects. */
	protected void start(final String general) {
		final String conf = "[general]\nstore = 1\n" + general + "\n[stores]\n"
			+ "1 = MariaDB(localhost, tt_test, tt_test, tt_test)\n2 = Demo\n3 = MariaDB(localhost, tt_test, tt_test, tt_test2, 3306)\n"
			+ "[edit]\neditor = " + this.home.resolve("editor.sh") + "\nxeditor = " + this.home.resolve("editor.sh") + "\n[show]\nviewer = direct\n";
		try {
			Files.createDirectories(this.configDir());
			Files.writeString(this.configDir().resolve("default.conf"), conf);
		}
		catch(final Exception e) {
			throw new RuntimeException(e);
		}
		this.dsm = new DataStoreManager("default");
		this.tc = new TaskControl(null);
	}

	protected Path configDir() {
		return this.home.resolve(".config/xemy/tagterminal");
	}

	/** The next run of the editor leaves this content; null leaves the file as it is. */
	protected void editorWrites(final String content) throws Exception {
		final Path next = this.home.resolve("editor.sh.next");
		if(content == null)
			Files.deleteIfExists(next);
		else
			Files.writeString(next, content);
	}

	/** Runs one command line with these answers on standard input; returns all it printed. */
	protected String run(final String line, final String... answers) {
		System.setIn(new ByteArrayInputStream(String.join("\n", answers).concat("\n").getBytes(StandardCharsets.UTF_8)));
		return this.capture(() -> this.tc.exec(this.dsm, line.split(" ")));
	}

	/** Runs a command line that must fail as a user error; returns the message. */
	protected String fail(final String line, final String... answers) {
		return Assertions.assertThrows(UserException.class, () -> this.run(line, answers)).getMessage();
	}

	/** Adds an entry through "n" with the editor; the answer gives its tags. */
	protected String add(final String content, final String tags) throws Exception {
		this.editorWrites(content);
		return this.run("n", tags);
	}

	protected String capture(final Runnable r) {
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		final PrintStream ps = new PrintStream(buffer, true, StandardCharsets.UTF_8);
		System.setOut(ps);
		System.setErr(ps);
		try {
			r.run();
		}
		finally {
			System.setOut(this.stdout);
			System.setErr(this.stderr);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}

}

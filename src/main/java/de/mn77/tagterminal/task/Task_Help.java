/*
 * Prints the command reference. The constructor takes the second input token as a search term and
 * turns slim off whenever there is one; exec then walks a fixed list of sections in which
 * iHeadline prints section titles and iLine prints one command each. With a search, headlines are
 * dropped and only commands whose alias list holds the exact term are shown, counted in outLines
 * so that an unmatched term can be reported. iLines wraps the descriptions to the line width.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.util.U_Array;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.ArrayList;

public class Task_Help extends A_Task {

	/**
	 * Counts the commands printed by the current exec call; reset at its start.
	 */
	private int outLines = 0;
	/**
	 * Example: input "help new" gives "new"; empty input or a single token gives null, which means
	 * the full listing.
	 */
	private final String search;
	/**
	 * When true, each command prints only its key and usage line, without description, examples or
	 * blank line.
	 */
	private final boolean slim;


	public Task_Help(final I_DataStoreManager dsm, final IdMap context, final String[] input, final boolean slim) {
		super(dsm, context, input, 0, slim ? 1 : 0);
		this.search = Lib_Task.emptyInput(input) || input.length == 1 ? null : input[1];
		// A search always gets the full entry, so "help new" shows description and examples even
		// when slim was asked for.
		this.slim = this.search == null ? slim : false;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// Reset so that a second exec counts its own matches and not those of an earlier call.
		this.outLines = 0;

		this.iHeadline("Search");
		// Each call gives the comma-separated aliases, the usage text, the description and any
		// number of examples.
		this.iLine("a,all", "[STORE]",				"List all entries. If an argument is given, show only the entries of this store.",	"a", "a 2");
		this.iLine("biggest", "[STORE] <Amount>",	"Search the biggest entries.",						"biggest 10", "biggest 2 10");
		this.iLine("f,find", "[STORE] <...>",		"Find titles which matching all keywords.",			"f foo bar", "f 2 foo");
		this.iLine("F,Find", "[STORE] <...>",		"Find titles which matching any keywords.",			"F foo bar", "F 2 foo");
		this.iLine("last", "[STORE] <Amount>",		"Search the last changed entries.",					"last 10", "last 8 10");
		this.iLine("newest", "[STORE] <Amount>",	"Search the newest created entries.",				"newest 10", "newest 8 10");
		this.iLine("s,search", "[STORE] <...>",		"Search with matching all keywords.",				"s foo bar", "s 2 foo");
		this.iLine("S,Search", "[STORE] <...>",		"Search with matching any keywords.",				"S foo bar", "S 2 foo");
		this.iLine("smallest", "[STORE] <Amount>",	"Search the smallest entries.",						"smallest 10", "smallest 2 10");
		this.iLine("top", "[STORE] <Amount>",		"Search the most used entries.",					"top 10", "top 8 10");
		this.iLine("x,trash", "[STORE]",			"Show trash. If an argument is given, show only the trash of this store.",	"x", "x 2");

		this.iHeadline("Tags");
		this.iLine("ls,list", "", 					"List all known and used tags.",					"list");
		this.iLine("tree", "[STORE]",				"Show a tree with all tags.",						"tree", "tree 2");
		this.iLine("c,class", "<ID...> <[+|-]TAG ...>",	"Classify entries with tags. Tags with leading '-' will be removed, tags with optional '+' will be added.",
																								"c 8003 8009 foo bar");
		this.iLine("C,Class", "<ID> [[+|-]TAG ...]",	"Remove tags for from entries. Tags with optional leading '-' will be removed, tags with leading '+' will be added.",
																								"C 8003 foo bar");
		this.iLine("l,link", "<TAG> <TAG>", 		"Link first tag to the second tag.",				"link foo bar");
		this.iLine("L,unlink", "<TAG> <TAG>", 		"Remove the link from first tag to the second tag.",		"unlink foo bar");
		this.iLine("links", "", 					"Show all linked tags.",							"links");
		this.iLine("t,tag", "[STORE] <TAG...>", 	"Search entries which are linked to all these tags.",		"t foo bar");
		this.iLine("T,Tag", "[STORE] <TAG...>", 	"Search entries which are linked to one of these tags.",	"T foo bar");
		this.iLine("board,Board", "",				"Show the entries with all (board) or any (Board) of the tags in general.board.",	"board", "Board");
		this.iLine("merge", "[STORE] <TAG> <TAG>",	"Rename/Merge tag1 to/with tag2.",					"merge foo bar", "merge 2 foo bar");

		this.iHeadline("Entry info");
		// The key list includes "<ID>" as an alias, so only a search for exactly "<ID>" matches it
		// through that alias.
		this.iLine("<ID>,o,open", "<ID>",			"Open (or show) entry",								"8003", "open 8003");
		this.iLine("show", "<ID>",					"Show entry",										"8003", "show 8003");
		this.iLine("changed", "<ID>",				"Show the last change time",						"changed 8003");
		this.iLine("created", "<ID>",				"Show the create time",								"created 8003");
		this.iLine("describe", "<ID>",				"Describe entry (this is for debugging)",			"describe 8003");
		this.iLine("e,edit", "<ID>",				"Edit entry",										"e 8003");
		this.iLine("E,Edit", "<ID>",				"Edit entry with GUI-Editor",						"E 8003");
		this.iLine("hits", "<ID>",					"Show the amount of hits for this entry",			"hits 8003");
		this.iLine("meta,info", "<ID>",				"Show the meta information of a entry",				"info 8003");
		this.iLine("tags", "<ID>",					"Show the linked tags of this entry",				"tags 8003");
		this.iLine("title", "<ID>",					"Show the title of the entry",						"title 8003");
		this.iLine("www", "<ID>",					"Open the links of the entry in the default browser",	"www 8003");
		this.iLine("rename", "<ID>",				"Edit entry title",									"rename 8003");
		this.iLine("Rename", "<ID>",				"Edit entry title with GUI-Editor",					"Rename 8003");

		this.iHeadline("Entry admin");
		this.iLine("clone", "<ID>",					"Duplicate a entry to the default write store.",	"clone 8003");
		this.iLine("combine", "<ID> <ID...>",		"Combine two or more entries.",						"combine 8003 9014");
		this.iLine("cp,copy", "<ID...|STORE...|TAG...> <STORE>",
													"Copy entries to another store",					"copy 8003 2", "copy 8 2");
		this.iLine("d,del", "<ID...|STORE...>",		"Move entries to the trash. A second 'delete' will delete it finally.",
																								"d 8003");
		this.iLine("diff", "<ID> <ID>",				"Show the difference between to entries.",			"diff 8003 9014");
		this.iLine("Diff", "<ID> <ID>",				"Show the difference between to entries with GUI.",	"Diff 8003 9014");
		this.iLine("export", "<ID...|STORE...|TAG...> [Directory]",
													"Export entries or a complete store to the current or a selected directory",
																								"export 8003", "export 4 /tmp/store4", "export 8003 8005 9");
		this.iLine("import", "[STORE] <Filepattern>",
													"Import one or more files to default or given store. Wildcards can be used.",
																								"import foo.txt", "import *.txt", "import 3 A*.txt");
		this.iLine("mv,move", "<ID...|STORE...|TAG...> <STORE>",
													"Move one or all entries to another store",			"move 8003 2", "move 8 2");
		this.iLine("n,new", "[STORE]",				"Create new entry. If an argument is given, the new entry will be created in this store.",
																								"n", "n 2");
		this.iLine("N,New", "[STORE]",				"Create new entry with GUI-Editor.",				"N", "N 2");
		this.iLine("u,undel", "<ID ...>",			"Undelete entries from trash.",						"u 8003");

		this.iHeadline("General");
		this.iLine("-", "",							"Clear mapping",									"-");
		this.iLine("h,help", "[...]",				"Show command overview or command help page", 		"h", "help new");
		this.iLine("man,manual", "",				"Show full manual", 								"man");
		this.iLine("?,k,keys", "",   	 			"Show the keys from last search result", 			"?", "k");
		this.iLine("m,map", "",   	 				"Show current mapping", 							"map");
		this.iLine("use,context", "",				"Define temporary context.", 						"use myproject", "use");
		this.iLine("q,quit,exit", "",				"Exit command line interface.",						"q", "exit");
		this.iLine("stores", "",					"Print a table with all configured stores.",		"stores");
		this.iLine("on", "[STORE]",					"Enable a disabled store.",							"on 2");
		this.iLine("off", "[STORE]",				"Disable a store.",									"off 2");
		this.iLine("status", "",					"Print a statistic with the amount of items and tags.",	"status");
		this.iLine("v,version", "",   	 			"Show version.", 									"version");
		this.iLine("X,clean", "[STORE]",			"Empty the trash of all stores or a single one.",	"clean", "X 2");

		// The search compares whole aliases case-sensitively: "help find" matches f,find, "help F"
		// matches F,Find, and "help fin" prints nothing but this message.
		if(this.search != null && this.outLines == 0)
			Lib_TTOut.print("Unknown command: " + this.search);

		// The incoming map is returned as it is.
		return idMap;
	}

	/**
	 * Prints the section title in uppercase, so "Entry info" appears as "ENTRY INFO".
	 */
	private void iHeadline(final String title) {
		if(this.search != null) return;	// Only in full Help
		Lib_TTOut.print(title.toUpperCase());
	}

	/**
	 * Prints one command as its aliases joined by ", ", two spaces and the usage, indented six
	 * spaces, e.g. "      a, all  [STORE]". Unless slim, the wrapped description, each example
	 * after "-->    " and a blank line follow at a twelve-space indent.
	 */
	private void iLine(final String keys, final String options, final String info, final String... example) {
		String space = "      ";
		// The aliases are split once and serve both the search test and the printed key list.
		final String[] keyArr = keys.split(",");
		if(this.search != null)
			if(!U_Array.contains(keyArr, this.search))
				return;

		Lib_TTOut.print(space + ConvertArray.toString(", ", keyArr) + "  " + options);

		if(!this.slim) {
			space = "            ";

			// iLines uses the indent only for its length; the indent itself is added here in front
			// of every line.
			for(final String line : this.iLines(space, info))
				Lib_TTOut.print(space + line);

			for(final String exp : example)
				Lib_TTOut.print(space + "-->    " + exp);

			Lib_TTOut.print();
		}
		// Counted whether slim or not, so a match in slim mode also avoids the unknown-command
		// message.
		this.outLines++;
	}

	// Wraps the text at spaces, so that each line including the indent has at most 78 chars
	private Iterable<String> iLines(final String indent, final String text) {
		final ArrayList<String> result = new ArrayList<>();
		int start = 0;
		// Remembers the last space seen, which becomes the break point when a line gets too long.
		int lastSpace = 0;
		final int indentLen = indent.length();

		for(int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			// Spaces only move the break point; the length test runs on non-space characters.
			if(c == ' ')
				lastSpace = i;
			else {
				if(i == text.length() - 1) {
					// Reaching the final character, which is not a space here, flushes everything
					// from start as the last line.
					result.add(text.substring(start));
					break;
				}
				// With a 12-character indent, a break happens at the first non-space character
				// where i - start reaches 66 or more. If the last space was at 60, the line is
				// text[0,60) and the next one starts at index 61.
				if(indentLen + i - start >= 78) {
					result.add(text.substring(start, lastSpace));
					start = lastSpace + 1;
					// The loop increment then moves i on to lastSpace + 2: with a space at 60,
					// start becomes 61 and scanning resumes at 62.
					i = lastSpace + 1;
				}
			}
		}
		return result;
	}
}

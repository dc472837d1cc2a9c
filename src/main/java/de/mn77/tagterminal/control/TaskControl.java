/*
 * Turns one typed command line into a task and runs it. exec first asks the optional override,
 * then its own command table in getTask, and fails with a user message if neither knows the word.
 * The mapping each task returns replaces the stored one, so the next command is handed the result
 * of the previous one. Context tags set through setContextTags are given to the tag and new-item
 * tasks when they are built, and some tasks receive this object itself.
 */
package de.mn77.tagterminal.control;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.task.*;
import de.mn77.tagterminal.util.Lib_ItemID;
import de.mn77.tagterminal.util.Lib_Task;

/**
 * Runs the typed commands. The override is asked first; every task's result becomes the current
 * mapping.
 */
public class TaskControl implements I_TaskControl {

	/**
	 * May be null; when set, it gets the first chance at every command and can therefore replace
	 * built-in words.
	 */
	private final I_TaskControl	override;
	/**
	 * The result of the last task, handed to the next task as its map; it starts empty.
	 */
	private IdMap				idMap		= new IdMap();
	/**
	 * Null until something calls setContextTags; the value at the time a tag or new task is built
	 * is the one that task gets.
	 */
	private String[]			contextTags	= null;


	public TaskControl(final I_TaskControl override) {
		this.override = override;
	}

	/**
	 * @param args The command word, then its arguments. An empty line does nothing.
	 */
	public void exec(final I_DataStoreManager dsm, final String[] args) {
		// Input that Lib_Task counts as empty returns before any lookup, so neither the override
		// nor getTask sees it.
		if(Lib_Task.emptyInput(args))
			return;
		A_Task task = this.override == null ? null : this.override.getTask(dsm, this.idMap, args);
		if(task == null)
			task = this.getTask(dsm, this.idMap, args);
		if(task == null)
			throw new UserException("Unknown command: " + args[0]);
		// The mapping is replaced only after the task returns; a command that throws leaves the
		// previous mapping in place.
		this.idMap = task.exec();
	}

	public String[] getContextTags() {
		return this.contextTags;
	}

	public IdMap getIDMap() {
		return this.idMap;
	}

	@Override
	public A_Task getTask(final I_DataStoreManager dsm, final IdMap map, final String[] args) {
		// Upper-case words mostly build the same task as their lower-case twin with one boolean
		// flipped, for example 'f' and 'F' both build Task_Search and differ only in the fourth
		// argument.
		return switch(args[0]) {
			case "a", "all" -> new Task_All(dsm, args, this);
			case "f", "find" -> new Task_Search(dsm, map, args, false, true, this);
			case "F", "Find" -> new Task_Search(dsm, map, args, true, true, this);
			case "s", "search" -> new Task_Search(dsm, map, args, false, false, this);
			case "S", "Search" -> new Task_Search(dsm, map, args, true, false, this);
			// These share Task_Request and differ in the meta type to order by; 'biggest' and
			// 'smallest' both use SIZE and differ only in the last flag.
			case "biggest" -> new Task_Request(dsm, map, args, ITEM_META_TYPE.SIZE, false);
			case "smallest" -> new Task_Request(dsm, map, args, ITEM_META_TYPE.SIZE, true);
			case "last" -> new Task_Request(dsm, map, args, ITEM_META_TYPE.CHANGED, false);
			case "newest" -> new Task_Request(dsm, map, args, ITEM_META_TYPE.CREATED, false);
			case "top" -> new Task_Request(dsm, map, args, ITEM_META_TYPE.HITS, false);
			case "x", "trash" -> new Task_Trash(dsm, args);

			case "ls", "list" -> new Task_List(dsm, map, args);
			case "tree" -> new Task_Tree(dsm, map, args);
			case "c", "class" -> new Task_Classify(dsm, map, args, false);
			case "C", "Class" -> new Task_Classify(dsm, map, args, true);
			case "l", "link" -> new Task_Link(dsm, map, args);
			case "L", "unlink" -> new Task_Unlink(dsm, map, args);
			case "links" -> new Task_Links(dsm, map, args);
			case "t", "tag" -> new Task_Tag(dsm, map, args, false, this.contextTags);
			case "T", "Tag" -> new Task_Tag(dsm, map, args, true, this.contextTags);
			case "merge" -> new Task_Merge(dsm, map, args);
			// The board task is built inline and only forwards the current mapping to execBoard;
			// 'Board' sets the flag to true, 'board' to false.
			case "board", "Board" -> new A_Task(dsm, map, args, 0, 0) {
				@Override
				protected IdMap exec(final I_DataStoreManager dsm, final IdMap last, final String[] none) {
					// args here is the outer array captured from getTask, not the parameter named
					// none.
					return dsm.execBoard(last, args[0].equals("Board"));
				}
			};

			case "o", "open", "show" -> new Task_Show(dsm, map, args);
			case "changed" -> new Task_Meta(dsm, map, args, META_TYPE.CHANGED);
			case "created" -> new Task_Meta(dsm, map, args, META_TYPE.CREATED);
			case "hits" -> new Task_Meta(dsm, map, args, META_TYPE.HITS);
			case "tags" -> new Task_Meta(dsm, map, args, META_TYPE.TAGS);
			case "title" -> new Task_Meta(dsm, map, args, META_TYPE.TITLE);
			case "meta", "info" -> new Task_Meta(dsm, map, args, null);
			case "describe" -> new Task_Describe(dsm, map, args);
			case "e", "edit" -> new Task_Edit(dsm, map, args, false);
			case "E", "Edit" -> new Task_Edit(dsm, map, args, true);
			case "rename" -> new Task_Rename(dsm, map, args, false);
			case "Rename" -> new Task_Rename(dsm, map, args, true);
			case "www" -> new Task_OpenLinks(dsm, map, args);

			case "clone" -> new Task_Clone(dsm, map, args);
			case "combine" -> new Task_Combine(dsm, map, args);
			case "cp", "copy" -> new Task_CopyMove(dsm, map, args, false);
			case "mv", "move" -> new Task_CopyMove(dsm, map, args, true);
			case "d", "del" -> new Task_Delete(dsm, map, args);
			case "diff" -> new Task_Diff(dsm, map, args, false);
			case "Diff" -> new Task_Diff(dsm, map, args, true);
			case "export" -> new Task_Export(dsm, map, args);
			case "import" -> new Task_Import(dsm, map, args);
			case "n", "new" -> new Task_New(dsm, args, false, this.contextTags);
			case "N", "New" -> new Task_New(dsm, args, true, this.contextTags);
			case "u", "undel" -> new Task_UnDelete(dsm, map, args);

			case "-" -> new Task_Unmap(dsm, map, args);
			case "h", "help" -> new Task_Help(dsm, map, args, true);
			case "man", "manual" -> new Task_Help(dsm, map, args, false);
			case "?", "k", "keys" -> new Task_Keys(dsm, map, args);
			case "m", "map" -> new Task_Map(dsm, map, args);
			case "use", "context" -> new Task_Context(dsm, map, args, this);
			case "stores" -> new Task_Stores(dsm, map, args);
			case "on" -> new Task_Enable(dsm, map, args, true);
			case "off" -> new Task_Enable(dsm, map, args, false);
			case "status" -> new Task_Status(dsm, map, args);
			case "v", "version" -> new Task_Version(dsm, map, args);
			case "X", "clean" -> new Task_Clean(dsm, args);

			// A lone item ID such as '#456' is shown as if 'show #456' had been typed; an ID
			// followed by more words, or any other word, yields null.
			default -> Lib_ItemID.isItemID(args[0]) && args.length == 1
				? new Task_Show(dsm, map, new String[] {"show", args[0]})
				: null;
		};
	}

	public void setContextTags(final String[] tags) {
		this.contextTags = tags;
	}

}

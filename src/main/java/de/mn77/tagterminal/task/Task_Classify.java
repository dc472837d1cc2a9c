/*
 * Adds or removes tags on one or more items. Leading arguments that are item IDs select the items,
 * and everything from the first non-ID argument on is read as tags. Per item, removals run first
 * and additions second, and each added tag also brings in its linked tags from the data store
 * manager. The returned map only names an item when exactly one ID was given.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.group.Group2;
import de.mn77.base.data.util.U_Array;
import de.mn77.base.error.Err;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_ItemID;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Collection;
import java.util.HashSet;

public class Task_Classify extends A_Task_Item {

	private final boolean remove;


	public Task_Classify(final I_DataStoreManager dsm, final IdMap last, final String[] input, final boolean remove) {
		// The argument count must be at least two with no upper bound, so a call needs at least
		// one ID and one tag.
		super(dsm, last, input, 2, null, true);
		this.remove = remove;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap last, final String[] args) {
		String resultMId = null;
		Group2<String[], HashSet<String>> id_tags = this.iSplitIDsTags(args);
		String[] ids = id_tags.o1;
		HashSet<String> tags = id_tags.o2;
		if(ids.length == 0)
			throw new UserException("Got no ids to set tags!");
		if(tags.size() == 0)
			throw new UserException("Missing tags to set!");

		for(String id : ids) {
			// Each ID is resolved against the previous result, so a short ID can refer to an entry
			// of the last listing.
			ItemAccess source = new ItemAccess(dsm, last, id, true);
			if(source.getStore().canTags() == false)
				throw new UserException("This store does not support 'tags': " + source.getStore().getStoreID());

			// Only a single-ID call gets a result item; with several IDs resultMId stays null.
			if(ids.length == 1) resultMId = id;
			HashSet<String> tagsToAdd = new HashSet<>();
			HashSet<String> tagsToDel = new HashSet<>();
			// "-tag" removes, "+tag" adds, a plain tag follows the mode of this task
			for(String tag : tags) {
				// Tags are compared in lower case. With remove set, "foo" goes to the removal set;
				// "+foo" is added in either mode.
				tag = tag.toLowerCase();
				if(tag.startsWith("-")) {
					tag = tag.substring(1);
					Lib_Comply.checkTag(tag);
					tagsToDel.add(tag);
				} else if(tag.startsWith("+")) {
					tag = tag.substring(1);
					Lib_Comply.checkTag(tag);
					tagsToAdd.add(tag);
				} else if(this.remove)
					tagsToDel.add(tag);
				else {
					Lib_Comply.checkTag(tag);
					tagsToAdd.add(tag);
				}
			}

			String[] itemTags = source.getStore().tags().getClasses(source.getID());
			Err.ifNull(itemTags);

			for(String tag : tagsToDel)
				if(U_Array.contains(itemTags, tag))
					source.getStore().tags().declassify(source.getID(), tag);
			// The tag list is read again after the removals. That way "-a +a" first drops a and
			// then adds it back, because the stale list would still contain a.
			itemTags = source.getStore().tags().getClasses(source.getID());

			for(String tag : tagsToAdd) {
				if(!U_Array.contains(itemTags, tag))
					source.getStore().tags().classify(source.getID(), tag);

				// Linked tags are classified without a presence check, after the tag itself.
				Collection<String> subTags = dsm.getTagLinks(tag);
				for(String sub : subTags)
					source.getStore().tags().classify(source.getID(), sub);
			}

			// The final state is read back from the store, so the printed list includes linked
			// tags.
			itemTags = source.getStore().tags().getClasses(source.getID());
			String message = itemTags.length == 0
				? "No tags set for " + source.getID().getAbsolute()
				: "Updated tags for " + source.getID().getAbsolute() + ": " + ConvertArray.toString(", ", itemTags);
			Lib_TTOut.print(message);
		}

		return new IdMap(last, resultMId);
	}


	/**
	 * Example: ["3", "5", "foo,bar", "-baz"], where 3 and 5 count as item IDs, gives ids [3, 5]
	 * and tags {foo, bar, -baz}. An ID placed after the first tag is treated as a tag.
	 */
	private Group2<String[], HashSet<String>> iSplitIDsTags(final String[] args) {
		int argsLen = args.length;
		int tagsOffset = argsLen;
		for(int i = 0; i < args.length; i++)
			if(Lib_ItemID.isItemID(args[i]) == false) {
				tagsOffset = i;
				break;
			}

		String[] ids = new String[tagsOffset];
		if(tagsOffset > 0) System.arraycopy(args, 0, ids, 0, tagsOffset);

		int tagAmount = argsLen - tagsOffset;
		String[] tags = new String[tagAmount];
		if(tagAmount > 0) System.arraycopy(args, tagsOffset, tags, 0, tagAmount);

		String tagsString = ConvertArray.toString(" ", tags);
		// The tag arguments are joined with spaces and then split on spaces and commas, so "a,b c"
		// yields three tags and repeated tags collapse into one set entry.
		HashSet<String> tagSet = ConvertString.toItemSet(new char[]{ ' ', ',' }, tagsString);
		return new Group2<>(ids, tagSet);
	}

}

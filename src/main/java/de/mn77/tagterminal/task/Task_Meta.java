/*
 * Prints the meta data of one entry: one value for a given type, or a labelled list of seven
 * values when the type is null. As an item task with a minimum of one argument, it takes the
 * selected entry when no argument is given. The returned map records the argument as the last used
 * entry, so later commands without an ID address it.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.util.Lib_TTOut;

/**
 * Prints one meta value of an entry, or all of them when the type is null.
 */
public class Task_Meta extends A_Task_Item {

	private final META_TYPE type;


	public Task_Meta(final I_DataStoreManager dsm, final IdMap map, final String[] input, final META_TYPE type) {
		super(dsm, map, input, 1, 1, false);
		this.type = type;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ItemAccess source = new ItemAccess(dsm, idMap, args[0], false);
		final I_ItemData item = source.getStore().items().getItem(source.getID(), false);
		// Labels capitalize the enum name and pad it to eight characters, e.g. TITLE becomes
		// 'Title:' followed by three spaces.
		if(this.type != null)
			Lib_TTOut.print(this.iValue(this.type, item));
		else
			for(final META_TYPE t : new META_TYPE[] {META_TYPE.ID, META_TYPE.TITLE, META_TYPE.TAGS, META_TYPE.CREATED, META_TYPE.CHANGED, META_TYPE.HITS, META_TYPE.TRASH})
				Lib_TTOut.print(String.format("%-8s %s", t.name().charAt(0) + t.name().substring(1).toLowerCase() + ":", this.iValue(t, item)));
		return new IdMap(idMap, args[0]);
	}

	/**
	 * The leading "" turns every case into a string; CHANGED and HITS cast the item to
	 * ItemMetaData, so for them the item from getItem must be of that type.
	 */
	private String iValue(final META_TYPE t, final I_ItemData item) {
		return "" + switch(t) {
			case CHANGED -> ((ItemMetaData)item).getChanged();
			case CREATED -> item.getCreated();
			case HITS -> ((ItemMetaData)item).getHits();
			case TAGS -> ConvertArray.toString(", ", item.getTags());
			case TITLE -> item.getTitle();
			case TRASH -> item.getTrash();
			case ID -> item.getID().getAbsolute();
		};
	}

}

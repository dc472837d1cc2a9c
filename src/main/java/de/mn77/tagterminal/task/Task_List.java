/*
 * Sums the tag statistics of every store that supports tags and prints each tag with its total
 * count, ordered by name.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Map;
import java.util.TreeMap;

/**
 * Every used tag with the number of its entries, summed over the stores, by name.
 */
public class Task_List extends A_Task {

	public Task_List(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 0, 0);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// The TreeMap keeps the output sorted by tag name.
		final TreeMap<String, Integer> sum = new TreeMap<>();
		// Stores without tag support are skipped; merge adds the counts, so a tag used 2 times in
		// store 1 and 3 times in store 3 prints as 'tag (5)'.
		for(final I_Store store : dsm.getDataStoreMap().values())
			if(store.canTags())
				for(final Map.Entry<String, Integer> tag : store.tags().getTagStats().entrySet())
					sum.merge(tag.getKey(), tag.getValue(), Integer::sum);

		for(final Map.Entry<String, Integer> tag : sum.entrySet())
			Lib_TTOut.print(tag.getKey() + " (" + tag.getValue() + ")");
		return idMap;
	}

}

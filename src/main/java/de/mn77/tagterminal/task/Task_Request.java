/*
 * Ranks entries by one meta value and shows the first ones. It collects meta data from one or all
 * stores, sorts it by the value the type extracts, descending unless smallest is set, and hands
 * the list and the amount to the result display, whose map it returns.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Comparator;
import java.util.Map;

/**
 * The entries with the highest (or, with smallest, lowest) meta value of one or all stores.
 */
public class Task_Request extends A_Task {

	private final ITEM_META_TYPE	type;
	private final boolean			smallest;


	public Task_Request(final I_DataStoreManager dsm, final IdMap map, final String[] input, final ITEM_META_TYPE type, final boolean smallest) {
		super(dsm, map, input, 1, 2);
		this.type = type;
		this.smallest = smallest;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// With two arguments the first names the store; the last argument is always the amount,
		// e.g. 'biggest 1 1'.
		final Integer storeID = args.length == 2 ? Lib_Comply.checkStoreID(dsm, args[0]) : null;
		final String amountArg = args[args.length - 1];
		// One to nine digits keep parseInt inside the int range; 'ten' or '-1' is refused.
		if(!amountArg.matches("[0-9]{1,9}"))
			throw new UserException("This is not a valid amount: " + amountArg);
		final int amount = Integer.parseInt(amountArg);

		final SimpleList<ItemMetaData> list = new SimpleList<>();
		// For SIZE the meta data of all entries is loaded; other types ask each store with the
		// amount as limit, and the combined list is sorted again across stores.
		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet())
			if(storeID == null || storeID.equals(store.getKey()))
				list.addAll(this.type == ITEM_META_TYPE.SIZE
					? store.getValue().items().getAllMetaData()
					: store.getValue().items().requestMetaData(this.type, false, amount));

		final Comparator<ItemMetaData> order = Comparator.comparingLong(this.type::of);
		// Comparing as long covers the value of each type; reversed puts the highest first.
		list.sort(this.smallest ? order : order.reversed());
		return Lib_TTOut.showResult(list, amount, this.type);
	}

}

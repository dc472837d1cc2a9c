/*
 * Base of every terminal task. The constructor strips the input down to its arguments and rejects
 * a wrong argument count, so an invalid task throws before exec() can run. exec() passes the
 * stored data store manager, the previous result map and the arguments to the subclass hook, and
 * returns its new result map.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.MN;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.UserException;
import de.mn77.tagterminal.util.Lib_Task;

public abstract class A_Task {

	private final String[]          args;
	private final I_DataStoreManager dsm;
	private final IdMap              idMap;


	public A_Task(final I_DataStoreManager dsm, final IdMap last, final String[] input, final int min, final Integer max) {
		this.dsm = dsm;
		this.idMap = last;
		// An empty input yields zero arguments; otherwise the arguments are the input from index 1
		// on, so the first input word is not counted.
		this.args = Lib_Task.emptyInput(input) ? new String[0] : U_StringArray.cutFrom(input, 1);
		this.checkArguments(min, max);
	}


	public final IdMap exec() {
		return this.exec(this.dsm, this.idMap, this.args);
	}

	protected abstract IdMap exec(I_DataStoreManager dsm, IdMap last, String[] args);


	/**
	 * A null max means no upper bound. With min 2, max null and one argument, the message is "Need
	 * 2 or more argument(s), but got only 1". With min 0, max 1 and two arguments, the too-many
	 * message names 1 as the limit.
	 */
	private void checkArguments(final int min, final Integer max) {
		final int len = this.args.length;
		String message = null;
		if(len < min)
			if(max == null)
				message = "Need " + min + " or more argument(s), but got only " + len;
			else
				message = "Need " + min + " argument(s), but got " + len;
		if(message == null && max != null && len > max)
			message = String.format("Too many arguments! Only %d %s needed, but got %d", max, MN.numerus(max, "is", "are"), len);

		if(message != null)
			throw new UserException(message);
	}

}

/*
 * Sets or clears the context tags that Task_All uses to filter listings. An empty argument list
 * clears the context, and the previous result map is passed on so later tasks can still refer to
 * the last listing.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.error.Err;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Context extends A_Task {

	private final TaskControl tc;


	public Task_Context(final I_DataStoreManager dsm, final IdMap last, final String[] input, final TaskControl tc) {
		super(dsm, last, input, 0, null);
		this.tc = tc;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap last, final String[] args) {
		Err.ifNull(args);
		// The arguments are stored exactly as given, without lower-casing or tag checks.
		this.tc.setContextTags(args);
		if(args.length == 0)
			Lib_TTOut.print("No context defined.");
		else
			Lib_TTOut.print("New context: " + ConvertArray.toString(",", args));
		return new IdMap(last);
	}

}

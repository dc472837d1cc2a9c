package de.mn77.tagterminal.control;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.task.A_Task;

/**
 * Finds the task for a typed command.
 */
public interface I_TaskControl {

	/**
	 * @param args The command word, then its arguments.
	 * @return null when the command is not known here.
	 */
	A_Task getTask(I_DataStoreManager dsm, IdMap map, String[] args);

}

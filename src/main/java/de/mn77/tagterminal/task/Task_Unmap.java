/*
 * Takes no arguments and returns a newly built IdMap that carries nothing from the current map,
 * dropping the current mapping.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

public class Task_Unmap extends A_Task {

  public Task_Unmap(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
    super(dsm, map, input, 0, 0);
  }


  @Override
  protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
    return new IdMap();
  }

}

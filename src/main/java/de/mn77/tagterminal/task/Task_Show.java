/*
 * Shows one item, addressed by the single argument, using the viewer the data store manager
 * supplies. It returns a map built from the current one and that argument.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;

public class Task_Show extends A_Task_Item {

  public Task_Show(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
    super(dsm, map, input, 1, 1, false);
  }


  @Override
  protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
    ItemAccess source = new ItemAccess(dsm, idMap, args[0], false);

    I_ItemData item = source.getStore().items().getItem(source.getID(), true);
    dsm.tool().show(item, dsm.getShowViewer());

    return new IdMap(idMap, args[0]);
  }

}

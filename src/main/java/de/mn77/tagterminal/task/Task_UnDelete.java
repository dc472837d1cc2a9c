/*
 * Restores items from the trash. Each argument is resolved through ItemAccess; an item found in
 * its store's trash is untrashed, and otherwise a note says it is not there.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_UnDelete extends A_Task_Item {

  public Task_UnDelete(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
    super(dsm, map, input, 1, null, false);
  }


  @Override
  protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
    String lastMId = null;
    for(String id : args) {
      ItemAccess source = new ItemAccess(dsm, idMap, id, true);

      // Only a lone argument becomes the id of the returned map. With several arguments, lastMId
      // stays null.
      if(args.length == 1)
        lastMId = id;

      boolean isInTrash = source.getStore().items().isInTrash(source.getID());
      if(isInTrash) {
        source.getStore().items().unTrash(source.getID());
        Lib_TTOut.print("Undeleted: " + source.getID().getAbsolute());
      }
      else
        Lib_TTOut.print("Entry is not in the trash: " + source.getID().getAbsolute());
    }

    return new IdMap(idMap, lastMId);
  }

}

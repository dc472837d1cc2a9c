/*
 * Lets the user rename one item through the data store manager's tool, with or without a GUI
 * depending on the gui flag. The tool returns a result kind together with the edited item. Only
 * CHANGED writes the item back to its store, while DELETED and SAME just report that nothing
 * changed.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.group.Group2;
import de.mn77.base.error.Err;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Rename extends A_Task_Item {

  private final boolean gui;


  public Task_Rename(final I_DataStoreManager dsm, final IdMap map, final String[] input, final boolean gui) {
    super(dsm, map, input, 1, 1, false);
    this.gui = gui;
  }


  @Override
  protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
    ItemAccess source = new ItemAccess(dsm, idMap, args[0], true);
    I_ItemData s = source.getStore().items().getItem(source.getID(), false);

    Group2<EDIT_RESULT, I_ItemData> editResult = dsm.tool().rename(s, this.gui);
    switch(editResult.o1) {
      case CHANGED:
        try {
          source.getStore().items().update(editResult.o2);
          Lib_TTOut.print("Entry updated: " + source.getID().getAbsolute());
        }
        catch(Exception e) {
          try {
            // Printing the error note can fail on its own. That failure is only shown, so the
            // original store exception is still the one rethrown below.
            Lib_TTOut.print("STORE ERROR!");
          }
          catch(Exception e1) {
            Err.show(e1);
          }
          // Rethrown so the caller still learns that the update failed after the message is
          // printed.
          throw e;
        }
        break;
      case DELETED:
      case SAME:
        Lib_TTOut.print("Nothing changed.");
        break;
    }

    return new IdMap(idMap, args[0]); // Make no use of the returned edited item
  }

}

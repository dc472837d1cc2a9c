/*
 * Opens web links found in one item's text in the default browser, at most one link per line, and
 * prints how many opened. exec resolves the single argument to an item through ItemAccess and asks
 * the data store manager's tool for the item's text. Non-null text goes to openLinks, which scans
 * it line by line. The returned IdMap is built from the current map and the given argument.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.error.Err;
import de.mn77.base.sys.cmd.SysDefault;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.net.URI;
import java.util.List;

public class Task_OpenLinks extends A_Task_Item {

  public Task_OpenLinks(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
    super(dsm, idMap, input, 1, 1, true);
  }


  @Override
  protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
    ItemAccess source = new ItemAccess(dsm, idMap, args[0], false);
    I_ItemData item = source.getStore().items().getItem(source.getID(), true);
    String text = dsm.tool().getText(item);
    if(text != null)
      this.openLinks(text);

    return new IdMap(idMap, args[0]);
  }

  private void openLinks(final String text) {
    List<String> lines = ConvertString.toLines(text);

    int counter = 0;
    for(String line : lines) {
      String lower = line.toLowerCase();
      // Only the first "http" of a line counts. From there up to the first white space is the
      // URL.
      int start = lower.indexOf("http");
      if(start < 0)
        continue;
      String url = line.substring(start).split("\\s")[0];
      URI uri = null;
      try {
        uri = new URI(url);
      }
      catch(Exception e) {
        // A string the URI parser rejects is skipped silently and is not counted.
        continue;
      }
      if(uri != null)
        try {
          SysDefault.openBrowser(uri);
          counter++;
        }
        catch(Exception e) {
          // A browser failure is shown but does not stop the loop, so counter holds only the links
          // that opened.
          Err.show(e);
        }
    }
    Lib_TTOut.print("Links opened in default browser: " + counter);
  }

}

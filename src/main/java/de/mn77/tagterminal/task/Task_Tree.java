/*
 * Prints a tree of tag paths with item counts for each store that supports tags, or only for the
 * store named by the optional argument. iComputeStore counts how often each tag occurs among the
 * store's items. It then reorders each item's tags in that counted order, so an item's tag list
 * becomes its path in the tree. iOutputNode recurses from the store root over these paths and
 * prints, per node, how many items end there and how many lie beneath. The incoming IdMap is
 * returned unchanged.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.struct.CountingSet;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.SimpleSet;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Map;

public class Task_Tree extends A_Task {

  /**
   * Labels are padded to 23 characters, then two separator spaces follow, so a short label's
   * amount starts at column 25. A longer label just gets the two spaces.
   */
  private static final int AMOUNT_INDENT = 25;

  private static final char AMOUNT_OPEN = '(';

  private static final char AMOUNT_CLOSE = ')';

  private static final String NODE_INDENT = "   ";

  private static final String NODE_PREFIX = " • ";

  private static final String STORE_OPEN = "\nStore <";

  private static final String STORE_CLOSE = ">";


  public Task_Tree(final I_DataStoreManager dsm, final IdMap map, final String[] args) {
    super(dsm, map, args, 0, 1);
  }


  @Override
  protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
    Integer storeID = this.iArgumentStore(dsm, args);

    for(Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
      // && binds tighter than ||, so a store is skipped when another store was requested or when
      // it cannot hold tags.
      if(storeID != null && store.getKey() != storeID || !store.getValue().canTags())
        continue;

      this.iComputeStore(store);
    }

    return idMap; // Show tree -> no exit map!
  }

  private Integer iArgumentStore(final I_DataStoreManager dsm, final String[] args) {
    return args.length == 0 ? null : Lib_Comply.checkStoreID(dsm, args[0]);
  }

  private void iComputeStore(final Map.Entry<Integer, I_Store> store) {
    SearchResult result = store.getValue().items().searchAll(false);

    CountingSet<String> counter = new CountingSet<>();
    SimpleList<String[]> allTags = new SimpleList<>();
    for(SearchResultItem item : result) {
      String[] itemTags = store.getValue().tags().getClasses(item.getID());
      allTags.add(itemTags);
      for(String tag : itemTags)
        counter.inc(tag);
    }

    // Sort tags by amount
    counter.sort(true);
    // Keys taken after sorting, so this array is the ordering that iSortTags follows.
    String[] sortedTags = counter.toKeyArray(new String[counter.size()]);

    // Sort each item by usage amount
    for(int i = 0; i < allTags.size(); i++) {
      String[] unsorted = allTags.get(i);
      if(unsorted.length > 0)
        allTags.set(i, this.iSortTags(sortedTags, unsorted));
    }

    // An empty path makes iOutputNode print the store header and start the recursion from there.
    this.iOutputNode(store.getKey(), allTags, new String[0]);
  }

  private void iIndentAmount(final StringBuilder sb, final int amount_only, final int amount_all) {
    while(sb.length() < AMOUNT_INDENT - 2)
      sb.append(' ');
    sb.append("  "); // separator

    sb.append(AMOUNT_OPEN);
    sb.append(amount_only);
    // Example: 3 items end at this node out of 10 in its subtree, which prints "(3/10)". If all 10
    // end here, only "(10)" is printed.
    if(amount_only != amount_all) {
      sb.append("/");
      sb.append(amount_all);
    }
    sb.append(AMOUNT_CLOSE);
  }

  private void iOutputNode(final Integer storeKey, final SimpleList<String[]> allTags, final String[] path) {
    StringBuilder sb = new StringBuilder();

    int depth = path.length;
    // At the root, amount_only counts untagged items and amount_all counts every item. Each item's
    // first tag becomes a child node.
    if(depth == 0) {
      sb.append(STORE_OPEN);
      sb.append(storeKey);
      sb.append(STORE_CLOSE);

      int amount_only = 0;
      int amount_all = 0;
      SimpleSet<String> rootTags = new SimpleSet<>();
      for(String[] tags : allTags) {
        amount_all++;
        if(tags.length == 0)
          amount_only++;
        else
          rootTags.add(tags[0]);
      }

      this.iIndentAmount(sb, amount_only, amount_all);
      Lib_TTOut.printRaw(sb.toString());
      // Children are sorted by name, not by amount, so sibling order is alphabetical.
      rootTags.sort();
      for(String tag : rootTags)
        this.iOutputNode(storeKey, allTags, new String[] {tag});
      return;
    }

    /*
     * Print this node
     */

    for(int i = 0; i < depth - 1; i++)
      sb.append(NODE_INDENT);
    // The indent added above grows with depth: depth 1 gets none, depth 2 gets one NODE_INDENT.
    sb.append(NODE_PREFIX);
    sb.append(path[path.length - 1]);

    /*
     * Count entities and children
     */

    int amount_only = 0;
    int amount_all = 0;
    SimpleSet<String> nodeTags = new SimpleSet<>();
    for(String[] tags : allTags) {
      // An item belongs to this node when its ordered tags begin with path. It ends here when it
      // has exactly depth tags, and its next tag names a child.
      if(this.iStartsWith(tags, path)) {
        amount_all++;
        if(tags.length == depth)
          amount_only++;
        if(tags.length > depth)
          nodeTags.add(tags[depth]);
      }
    }

    // No entry matches this path
    if(amount_all == 0)
      return;

    this.iIndentAmount(sb, amount_only, amount_all);
    Lib_TTOut.printRaw(sb.toString());

    nodeTags.sort();
    for(String tag : nodeTags) {
      String[] newPath = new String[path.length + 1];
      System.arraycopy(path, 0, newPath, 0, path.length);
      // The child path is this path plus one tag, and the recursion goes one level deeper for it.
      newPath[depth] = tag;
      this.iOutputNode(storeKey, allTags, newPath);
    }
  }

  /**
   * Rebuilds an item's tags in the order of sortedTags by walking sortedTags and copying each tag
   * the item has. It returns as soon as all item tags are placed. Example: sortedTags {a,b,c} with
   * unsorted {c,a} gives {a,c}.
   */
  private String[] iSortTags(final String[] sortedTags, final String[] unsorted) {
    if(unsorted.length == 0)
      return unsorted;

    String[] result = new String[unsorted.length];
    int pointer = 0;

    for(String curTag : sortedTags) {
      for(String tag : unsorted)
        if(tag.equals(curTag)) {
          result[pointer] = curTag;
          pointer++;
          if(pointer == unsorted.length)
            return result;
          break;
        }
    }

    return result;
  }

  /**
   * Checks whether arr begins with all elements of search
   */
  private boolean iStartsWith(final String[] arr, final String[] search) {
    // A shorter array cannot begin with search, and an empty search matches any array.
    if(arr.length < search.length)
      return false;

    for(int i = 0; i < search.length; i++)
      if(!arr[i].equals(search[i]))
        return false;

    return true;
  }

}

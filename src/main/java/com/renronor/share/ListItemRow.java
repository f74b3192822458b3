/*
 * Wraps a ListItem as a temporary-table row keyed by its integer id, with both fields persisted
 * and rows sorted ascending by that id.
 */
package com.renronor.share;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(key = "iId", order = TemporaryTable$SortOrder.ASCEND)
public class ListItemRow implements TableRow<Object> {

  @PersistedField
  private int iId;
  @PersistedField
  private ListItem listItem;

  public ListItemRow() {
  }

  public ListItemRow(int iId) {
    this(iId, null);
  }

  /**
   * The key comes from the item's getId, so a null item fails here.
   */
  public ListItemRow(ListItem listItem) {
    this(listItem.getId(), listItem);
  }

  public ListItemRow(int iId, ListItem listItem) {
    this.iId = iId;
    this.listItem = listItem;
  }

  public ListItem getListItem() {
    return listItem;
  }

  @Override
  public int compareTo(Object other) {
    if (this == other) {
      return 0;
    }
    // Any other type throws instead of ordering; rows with equal ids compare as 0 even when their
    // items differ.
    if (!(other instanceof ListItemRow)) {
      throw new RuntimeException("[ListItemRow.compareTo] other is not of ListItemRow type!");
    }
    return Integer.valueOf(iId).compareTo(((ListItemRow)other).iId);
  }

}

package com.ixdaria.sharepoint;

/**
 * One list entry: a page index paired with its free slot count.
 */
public class ListEntry implements Comparable
{
  int start = -1;
  private int order = 0;

  public ListEntry(int start, int order)
  {
    this.start = start;
    this.order = order;
  }

  void writeEntry(VariableByteArray wb)
  {
    // Packs order above bit 20 and start below it; start must stay under 2^20 or it bleeds into
    // order.
    wb.write(this.order << 20 | this.start);
  }

  /**
   * The same packed entry into the PST writer's buffer (cbs.MapTrailerPage, the v10 DList page).
   */
  public void writeEntry(com.ixdaria.afc.microsoft.pst.PstVariableByteArray wb)
  {
    wb.write(this.order << 20 | this.start);
  }

  /** The page index this entry describes (MapTrailerPage writes the first one as the current page). */
  public int getStart()
  {
    return this.start;
  }

  public int compareByOrder(ListEntry p)
  {
    return this.order < p.order ? -1 : this.order == p.order ? 0 : 1;
  }

  public int compareTo(Object p)
  {
    return compareByOrder((ListEntry)p);
  }
}

/*
 * Iterates over exactly one row, which may be null, and lets that row be deleted once from the
 * backing table. hasNext is true until next is called. remove needs a prior next, works at most
 * once, and skips the delete for a null row. owner supplies only the name in the debug log, while
 * deletion goes to table.
 */
package com.ixdaria.cbs;

import java.util.Iterator;
import java.util.NoSuchElementException;

class SingleRowIterator
  implements Iterator
{
  private SortedFileTable table;
  private Row row;
  private boolean consumed;
  private boolean removed;
  final SortedFileTable owner;
  
  public SingleRowIterator(SortedFileTable owner, SortedFileTable table, Row r)
  {
    this.owner = owner;
    consumed = false;
    removed = false;
    this.table = table;
    row = r;
  } 
  
  @Override
  public boolean hasNext()
  {
    return !consumed;
  } 
  
  public Row nextRow()
  {
    if (consumed)
      throw new NoSuchElementException("[SortedFileTable.SingleRowIterator.next] next() has been called already");
    consumed = true;
    return row;
  } 
  
  @Override
  public void remove()
  {
    if (SortedFileTable.DEBUG)
    {
      String s = com.ixdaria.afc.util.DateUtil.getLogTime() + "[SortedFileTable.SingleRowIterator.remove][" + owner.tableName + "] Deleting row='" + row + "'";
      
      System.out.println(s);
    }
    try
    {
      // These state checks throw inside the try, so the catch below rethrows them as the cause of
      // a RuntimeException rather than as IllegalStateException.
      if (!consumed)
        throw new IllegalStateException("[SortedFileTable.SingleRowIterator.remove] next() has never been called");
      if (removed)
        throw new IllegalStateException("[SortedFileTable.SingleRowIterator.remove] remove() has already been called before");
      if (row != null)
      {
        table.deleteRow(row);
      }
      
      // Marked even for a null row, so a second remove still fails.
      removed = true;
    }
    catch (Exception e)
    {
      RuntimeException re = new RuntimeException("[SortedFileTable.SingleRowIterator.remove] Unknown exception", e);
      if (SortedFileTable.DEBUG)
        re.printStackTrace();
      throw re;
    }
  } 
  
  @Override
  public Object next()
  {
    return nextRow();
  }
}

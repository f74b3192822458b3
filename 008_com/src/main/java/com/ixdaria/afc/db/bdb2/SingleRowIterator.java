/*
 * Presents one row, handed over at construction, as an iterator of exactly one element. hasNext is
 * true until the first next, and a second next throws NoSuchElementException. remove is allowed
 * once, after next, and deletes the row through the cursor's table handle.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;
import java.util.NoSuchElementException;

class SingleRowIterator implements Iterator
  {
  private IBptree$IValue value;
  private boolean fetched;
  private boolean removed;
  final RowQuery cursor;

  public SingleRowIterator(RowQuery cursor, IBptree$IValue value)
    {
    this.cursor = cursor;
    fetched = false;
    removed = false;
    this.value = value;
    }

  @Override
  public boolean hasNext()
    {
    return !fetched;
    }

  public IBptree$IValue nextValue()
    {
    if(fetched) 
      {
      throw new NoSuchElementException("[RowIterator.Single.next] next() has been called already");
      }
    fetched = true;
    return value;
    }
  @Override
  public Object next()
    {
    return nextValue();
    }

  @Override
  public void remove()
    {
    if(DebugFlags.info)
      {
      String sMsg = DateUtil.getTimestamp() + "[RowIterator.Single.remove][" + cursor.handle.getName() + "] Deleting row='" + value + "'";
      System.out.println(sMsg);   // Debug purpose
      }
    try
      {
      if(!fetched)
        {
        throw new IllegalStateException("[RowIterator.Single.remove] next() has never been called");
        }
      if(removed)
        {
        throw new IllegalStateException("[RowIterator.Single.remove] remove() has already been called before");
        }
      // A null value is still handed out once by next, but remove then deletes nothing and only
      // marks the iterator as removed.
      if(value != null) { cursor.handle.removeRow(value); }
      removed = true;
      }
    catch(Exception ex)
      {
      // The IllegalStateExceptions thrown above are caught here too, so callers receive them
      // wrapped as the cause of a RuntimeException.
      RuntimeException rex = new RuntimeException("[RowIterator.Single.remove] Unknown exception", ex);
      if(DebugFlags.info) rex.printStackTrace();
      throw rex;
      }
    }
  }

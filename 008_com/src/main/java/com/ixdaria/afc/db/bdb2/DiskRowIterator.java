package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;

/**
 * Iterates rows of a query from the on-disk tree store, keeping the query's lastKey and currentRow
 * up to date so that a new iterator can resume from where the last one stopped.
 */
class DiskRowIterator implements Iterator
  {
  private Iterator<DataNode> keyIterator;
  private DataNode current;
  final RowQuery cursor;

  public DiskRowIterator(RowQuery cursor)
    {
    this.cursor = cursor;
    // Resume from lastKey when the query was already iterated; otherwise start at startKey.
    IBptree$IKey lFirstKey = cursor.lastKey != null ? cursor.lastKey : cursor.startKey;
      
    keyIterator = cursor.handle.getTreeStore().iterateRows(lFirstKey,
      cursor.endKey, cursor.endExclusive, cursor.index, cursor.snapshotNum);
    // When resuming, the first row the store returns is the one at lastKey if it still exists.
    // That row was already handed out, so it is consumed here; otherwise iteration restarts so
    // the following row is still returned.
    if(cursor.lastKey != null && keyIterator.hasNext())
      {
      current = keyIterator.next();
      if(cursor.lastKey.compareTo(current.getKey()) == 0) cursor.currentRow = current.getRow();
      else
        {
        current = null;
        keyIterator = cursor.handle.getTreeStore().iterateRows(cursor.lastKey,
          cursor.endKey, cursor.endExclusive, cursor.index, cursor.snapshotNum);
        }
      }
    }

  /*
  ** Returns true if the iteration has more elements, i.e. the key iterator has more keys or
  ** the current node links to a next node.
  **
  ** Returns:
  ** true if the iterator has more elements.
  */
  @Override
  public boolean hasNext()
    {
    boolean bfHasNext = keyIterator.hasNext();
    if(bfHasNext == false)
      {
      // The key iterator may be exhausted while the current node still chains to a further node
      // through its next offset; -1 marks the end of that chain.
      if(current != null && current.getNextOffset() != -1L) bfHasNext = true;
      }
    return bfHasNext;
    }

  /*
  ** Returns the next element in the iteration.
  **
  ** Returns:
  ** the next element in the iteration, or null if there is none.
  */
  public IBptree$IValue advance()
    {
    long lfTimeStart = DebugFlags.performance ? System.currentTimeMillis() : 0;
    try
      {
      // Once exhausted, currentRow is cleared and null is returned instead of throwing
      // NoSuchElementException.
      if(hasNext() == false)
        {
        cursor.currentRow = null;
        return null;
        }
      long lfOffset;
      // Chained nodes are followed before the key iterator moves on, so every node linked from one
      // key is returned before the next key.
      if(current != null && (lfOffset = current.getNextOffset()) != -1L)
        {
        // lastKey stays unchanged while following a chain, because chained nodes share the key of
        // the node that started it.
        current = cursor.handle.getTreeStore().getNodeAt(lfOffset, cursor.lastKey, cursor.snapshotNum);
        }
      else
        {
        current = keyIterator.next();
        cursor.lastKey = current.getKey();
        }
      cursor.currentRow = current.getRow();
      // Rows are cached only when the tree store reports empty.
      if(cursor.handle.getTreeStore().isEmpty()) cursor.handle.getTableCache().cacheRow(cursor.lastKey, cursor.currentRow);
      if(DebugFlags.debug)
        {
        String sMsg = DateUtil.getTimestamp() + "[RowIterator.Disk.next][" + cursor.handle.getName() + "] Returning row='" + cursor.currentRow + "'";
        System.out.println(sMsg);   // Debug purpose
        }
      return cursor.currentRow;
      }
    catch(Throwable ex)
      {
      String sMsg = "[RowIterator.Disk.next] Unknown error. Caused by '" + ex.getMessage() + "'";
      RuntimeException rex = new RuntimeException(sMsg, ex);
      if(DebugFlags.info) rex.printStackTrace();
      throw rex;
      }
    finally
      {
      if(DebugFlags.performance)
        {
        long lfTimeUsed = System.currentTimeMillis() - lfTimeStart;
        String sMsg = DateUtil.getTimestamp() + "[RowIterator.Disk.next][" + cursor.handle.getName() + "] Returned row='" + cursor.currentRow + "' (" + lfTimeUsed + "ms used)";
        System.out.println(sMsg);   // Debug purpose
        }
      }
    }
  @Override
  public Object next()
    {
    return advance();
    }
    
  /*
  ** Removes from the underlying table the last row returned by the iterator and restarts
  ** the key iteration from the last key.
  */
  @Override
  public void remove()
    {
    if((DebugFlags.change || DebugFlags.info))
      {
      String sMsg = DateUtil.getTimestamp() + "[RowIterator.Disk.remove][" + cursor.handle.getName() + "] Deleting row='" + cursor.currentRow + "'";
      System.out.println(sMsg);   // Debug purpose
      }
    long lfTimeStart = DebugFlags.performance ? System.currentTimeMillis() : 0;
    try
      {
      if(cursor.currentRow != null)
        {
        cursor.handle.removeRow(cursor.currentRow);
        // Removing a row can change the tree under the old key iterator, so iteration restarts
        // from lastKey. The removed row is no longer found there, so no row is skipped or
        // repeated.
        keyIterator = cursor.handle.getTreeStore().iterateRows(cursor.lastKey, cursor.endKey,
          cursor.endExclusive, cursor.index, cursor.snapshotNum);
        }
      }
    catch(Throwable ex)
      {
      String sMsg = "[RowIterator.Disk.remove] Unknown exception. Caused by '" + ex.getMessage() + "'";
      RuntimeException rex = new RuntimeException(sMsg, ex);
      if(DebugFlags.info) rex.printStackTrace();
      throw rex;
      }
    finally
      {
      if(DebugFlags.performance)
        {
        long lfTimeUsed = System.currentTimeMillis() - lfTimeStart;
        String sMsg = DateUtil.getTimestamp() + "[RowIterator.Disk.remove][" + cursor.handle.getName() + "] Deleted row='" + cursor.currentRow + "' (" + lfTimeUsed + "ms used)";
        System.out.println(sMsg);   // Debug purpose
        }
      }
    }

  @Override
  public String toString()
    {
    return "[RowIterator.Disk.toString]"
      + " itrKeys=" + (keyIterator == null ? "null" : keyIterator.toString())
      + " tvn=" + (current == null ? "null" : current.toString());
    }
  }

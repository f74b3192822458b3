package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;

/**
 * Disk-backed delegate. Walks the key range with the B+tree iterator and also follows the chain of
 * values stored under the same key.
 */
class DiskRowIterator
  implements Iterator
{
  private TreeValueNode currentEntry;
  private Iterator delegate;

  final RowIterator owner;
  public DiskRowIterator(RowIterator owner) {
    this.owner = owner;
    // Resuming from currentKey begins at that key again, so the constructor skips one entry below.
    IBptree$IKey minKey = owner.currentKey == null ? owner.minKey : owner.currentKey;
    // The built tree's range walk of value nodes (the form its rangeIterator passes the flag to).
    this.delegate = owner.tree.getBptree().iterate(minKey, owner.maxKey, owner.excludeSameMaxKey);
    // IF owner.currentKey IS NOT NULL, THIS ITERATOR REPLACES ANOTHER ONE:
    // MAKE NEXT OF THE ITERATOR POINT PAST owner.currentKey
    if ((owner.currentKey != null) && (this.hasNext())) {
      // Skips only one entry; other values still chained under the same key are not revisited.
      this.next();
    }

  }

  public boolean hasNext() {
    boolean hasNext = delegate.hasNext();

    // MORE VALUES MAY FOLLOW UNDER THE SAME KEY
    if (!hasNext &&
      this.currentEntry != null &&
      this.currentEntry.getSameKeyNextOffset() != -1L) {
          hasNext = true;
    }

    return hasNext;
  }

  public Object next() {
    long tStart = 0;
    if (BlockDbConstants.performanceEnabled) {
      tStart = System.currentTimeMillis();
    }

    try {
      if (this.hasNext()) {
        long same = -1L;
        if (this.currentEntry != null &&
          (same = this.currentEntry.getSameKeyNextOffset()) != -1L) {
          // Follows the same-key chain. owner.currentKey keeps the key of the chain's first entry.
          // The node is read by offset (the BlockDb's disk store is the built Bptree).
          this.currentEntry = ((Bptree) this.owner.tree.getBptree()).getAt(same, this.owner.currentKey);

        } else {
          this.currentEntry = (TreeValueNode) delegate.next();
          this.owner.currentKey = this.currentEntry.getKey();
        }

        this.owner.currentValue = this.currentEntry.getValue();

        // Add the row to the row index when the tree is cached.
        if (this.owner.tree.getBptree().isActive()) {
          // Adds each row read from disk to the row index so that later lookups can find it.
          this.owner.tree.getRowIndex().putRow(this.owner.currentKey, this.owner.currentValue);
        }
      } else {
        this.owner.currentValue = null; // NO NEXT VALUE
        // Signals the end with null, not NoSuchElementException.
        return null;
      }

      if (BlockDbConstants.debugEnabled) {
        String msg = DateUtil.timestamp() + "[RowIterator.Disk.next][" + this.owner.tree.getName() + "]" + " Returning row='" + this.owner.currentValue + "'";
        System.out.println(msg);
      }

      return this.owner.currentValue;
    } catch (Throwable e1) {
      String msg = "[RowIterator.Disk.next] Unknown error. Caused by '" + e1.getMessage() + "'";
      RuntimeException re = new RuntimeException(msg, e1);
      if (BlockDbConstants.infoEnabled) {
        re.printStackTrace();
      }
      throw re;
    } finally {
      if (BlockDbConstants.performanceEnabled) {
        long tEnd = System.currentTimeMillis();
        long tElapsed = tEnd - tStart;
        String msg = DateUtil.timestamp() + "[RowIterator.Disk.next][" + this.owner.tree.getName() + "]" + " Returned row='" + this.owner.currentValue + "' (" + tElapsed + "ms used)";
        System.out.println(msg);
      }
    }
  }

  public void remove() {
    if (BlockDbConstants.changeEnabled || BlockDbConstants.infoEnabled) {
      String msg = DateUtil.timestamp() + 
      "[RowIterator.Disk.remove][" + owner.tree.getName() + "]" +
      " Deleting row='" + owner.currentValue + "'";
      System.out.println(msg);
    }

    long tStart = 0;
    if (BlockDbConstants.performanceEnabled) {
      tStart = System.currentTimeMillis();
    }

    try {
      // When no current row exists, nothing is removed and no error is raised.
      if (this.owner.currentValue != null) {
        this.owner.tree.remove(this.owner.currentValue);
      }

    } catch (Throwable e) {
      String msg = "[RowIterator.Disk.remove] Unknown exception. Caused by '" + e.getMessage() + "'";
      RuntimeException re = new RuntimeException(msg, e);
      if (BlockDbConstants.infoEnabled) {
        re.printStackTrace();
      }
      throw re;
    } finally {
      if (BlockDbConstants.performanceEnabled) {
        long tEnd = System.currentTimeMillis();
        long tElapsed = tEnd - tStart;
        String msg = DateUtil.timestamp() + 
        "[RowIterator.Disk.remove][" + owner.tree.getName() + "]" +
        " Deleted row='" + owner.currentValue + "' (" + tElapsed + "ms used)";
        System.out.println(msg);
      }
    }
  }

  /**
   * Method toString
   * @return String
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return "[RowIterator.Disk.toString] itrKeys=" + (this.delegate == null ? "null" : this.delegate.toString()) + " tvn=" + (this.currentEntry == null ? "null" : this.currentEntry.toString());
  }

}

/*
 * Gives callers one iterator over the rows of a BlockDb while the database can switch between
 * in-memory and on-disk modes. Each call locks on the database, opens it, and, if a range walk's
 * delegate no longer matches the current mode, replaces it with a fresh memory or disk iterator
 * before forwarding the call. The delegates share this object's fields: they read the range bounds
 * and record the last returned key and value in currentKey and currentValue. A replacement
 * DiskRowIterator uses currentKey to resume past that key.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;

public class RowIterator
implements BlockDbConstants, Iterator
{
  /**
   * The database being read; also the monitor that every hasNext, next and remove call
   * synchronizes on.
   */
  BlockDb tree;
  /**
   * Key of the last row returned, written by the delegates; it stays null until the first row,
   * which tells a new DiskRowIterator to start at minKey instead of resuming.
   */
  IBptree$IKey currentKey;
  IBptree$IValue currentValue;
  /**
   * Range bounds read by each delegate built for this iterator; the single-row constructor leaves
   * them null and false.
   */
  IBptree$IKey minKey;
  IBptree$IKey maxKey;
  boolean excludeSameMaxKey;
  private Iterator delegate;

  /**
   * Constructor for a single value iterator.
   */
  public RowIterator(BlockDb bdb, IBptree$IValue bval) {
    this.currentKey = null;
    this.currentValue = null;
    this.tree = bdb;
    // A single-row delegate is never swapped, since the mode checks only match the memory and disk
    // iterators.
    this.delegate = new SingleRowIterator(this, bval);

    bdb.open();
  }

  /**
   * Constructor for a key range iterator.
   */
  public RowIterator(BlockDb bdb, IBptree$IKey minKey, IBptree$IKey maxKey, boolean excludeSameMaxKey) {
    this.currentKey = null;
    this.currentValue = null;
    this.tree = bdb;
    this.minKey = minKey;
    this.maxKey = maxKey;
    this.excludeSameMaxKey = excludeSameMaxKey;

    // The delegate is chosen from the mode at construction time; every later call checks the mode
    // again.
    if (bdb.isInMemory()) {
      this.delegate = new MemoryRowIterator(this);
    } else {
      this.delegate = new DiskRowIterator(this);
    }

    bdb.open();
  }

  /*
   * Switches between the memory and disk iterators when the tree's mode has changed.
   *
   * @see java.util.Iterator#hasNext()
   */
  public boolean hasNext() {
    synchronized (this.tree) {
      // SEE IF THE tree IS OPEN. OPENS THE tree IF CLOSED.
      tree.open();

      // Switching rebuilds the delegate from the shared fields, so a DiskRowIterator created here
      // resumes just after currentKey instead of restarting at minKey.
      if (delegate instanceof DiskRowIterator && tree.isInMemory()) {
        if (BlockDbConstants.debugEnabled) {
          String msg = DateUtil.timestamp() + "[RowIterator.hasNext][" + tree.getName() + "]" + " Switching to RowIterator.Memory";
          System.out.println(msg);
        }
        delegate = new MemoryRowIterator(this);
      } else if (delegate instanceof MemoryRowIterator && !tree.isInMemory()) {
        if (BlockDbConstants.debugEnabled) {
          String msg = DateUtil.timestamp() + "[RowIterator.hasNext][" + tree.getName() + "]" + " Switching to RowIterator.Disk";
          System.out.println(msg);
        }
        delegate = new DiskRowIterator(this);
      }

      return delegate.hasNext();
    }
  }

  /*
   * @see java.util.Iterator#next()
   */
  public Object next() {
    synchronized (this.tree) {
      // SEE IF THE tree IS OPEN. OPENS THE tree IF CLOSED.
      tree.open();

      // Same mode check as in hasNext, because the lock is released between calls and the mode may
      // have changed since.
      if (delegate instanceof DiskRowIterator && tree.isInMemory()) {
        if (BlockDbConstants.debugEnabled) {
          String msg = DateUtil.timestamp() + "[RowIterator.next][" + tree.getName() + "]" + " Switching to RowIterator.Memory";
          System.out.println(msg);
        }
        delegate = new MemoryRowIterator(this);
      } else if (delegate instanceof MemoryRowIterator && !tree.isInMemory()) {
        if (BlockDbConstants.debugEnabled) {
          String msg = DateUtil.timestamp() + "[RowIterator.next][" + tree.getName() + "]" + " Switching to RowIterator.Disk";
          System.out.println(msg);
        }
        delegate = new DiskRowIterator(this);
      }

      return delegate.next();
    }
  }

  public void remove() {
    synchronized (this.tree) {
      // SEE IF THE tree IS OPEN. OPENS THE tree IF CLOSED.
      tree.open();

      if (delegate instanceof DiskRowIterator && tree.isInMemory()) {
        if (BlockDbConstants.debugEnabled) {
          String msg = DateUtil.timestamp() + "[RowIterator.remove][" + tree.getName() + "]" + " Switching to RowIterator.Memory";
          System.out.println(msg);
        }
        delegate = new MemoryRowIterator(this);
      } else if (delegate instanceof MemoryRowIterator && !tree.isInMemory()) {
        if (BlockDbConstants.debugEnabled) {
          String msg = DateUtil.timestamp() + "[RowIterator.remove][" + tree.getName() + "]" + " Switching to RowIterator.Disk";
          System.out.println(msg);
        }
        delegate = new DiskRowIterator(this);
      }

      // The delegate removes the row recorded in currentValue; a DiskRowIterator does nothing when
      // that value is null.
      delegate.remove();
    }
  }

  /**
   * Method toString
   * @return String
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return "[RowIterator.toString] bdb=" + tree.getName() + " ibptkeyMin=" + (minKey == null ? "null" : minKey.toString()) + " ibptkeyMax=" + (maxKey == null ? "null" : maxKey.toString()) + " bExcludeSameMaxKey=" + excludeSameMaxKey + " ibptkeyCurrent=" + (currentKey == null ? "null" : currentKey.toString()) + " ibptvalCurrent=" + (currentValue == null ? "null" : currentValue.toString()) + " itr=" + (delegate == null ? "null" : delegate.toString());
  }
}

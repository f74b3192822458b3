/*
 * Wraps an iterator over a table's rows together with a read lock. The constructor never locks, so
 * the caller must already hold the lock; close releases it. remove always throws, so rows cannot
 * be deleted through the cursor.
 */
package com.ixdaria.afc.db.tmp;

import java.util.Iterator;
import java.util.concurrent.locks.Lock;

/** The iterator is NOT closed properly when the {@link #close()} method is not called. */
public class RowCursor<R extends TableRow> implements /*auto close*/RowIterator {
  private volatile boolean closed = false;

  private TemporaryTable<R> table;
  private Iterator<R> iterator;
  private R current;

  private Lock lock;

  public RowCursor(TemporaryTable<R> table, Iterator<R> iterator, Lock readLock) {
    this.table = table;
    this.iterator = iterator;
    this.lock = readLock;
  }

  @Override
  public synchronized void close() {
    // The closed check inside a synchronized method means repeated or concurrent close calls
    // unlock only once.
    if (closed) return;
    closed = true;
    lock.unlock();
  }

  @Override
  public boolean hasNext() {
    return iterator.hasNext();
  }

  public R nextRow() {
    // Keeps the last row returned in current before handing it back.
    current = iterator.next();
    return current;
  }

  @Override
  public void remove() {
    throw new RuntimeException("[Row.Default.remove] Not supported because this may cause concurrent modification exception");
  }

  @Override
  public Object next() {
    return nextRow();
  }
}

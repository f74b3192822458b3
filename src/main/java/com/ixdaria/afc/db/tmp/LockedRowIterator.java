/*
 * Walks a given row iterator on behalf of a table while a lock stays held. The constructor does
 * not take the lock, so it must already be held when refresh unlocks it. Callers must call refresh
 * once they are done, or the lock is never released.
 */
package com.ixdaria.afc.db.tmp;

import java.util.Iterator;
import java.util.concurrent.locks.Lock;

public class LockedRowIterator<R extends TableRow> implements RowIterator {
    private R current;
    /**
     * Volatile, and read and set inside synchronized refresh, so two refresh calls can never both
     * reach unlock.
     */
    private volatile boolean closed = false;
    private Iterator<R> iterator;
    private Lock lock;
    private TemporaryTable<R> table;

    public LockedRowIterator(TemporaryTable<R> table, Iterator<R> iterator, Lock l) {
        this.table = table;
        this.iterator = iterator;
        this.lock = l;
    }

    /** Releases the lock held by this iterator; later calls do nothing. */
    @Override
    public synchronized void refresh() {
        // The flag is set before unlock, so a refresh that fails in unlock is not tried again.
        if (!this.closed) {
            this.closed = true;
            this.lock.unlock();
        }
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    /**
     * Keeps the row last handed out in current. hasNext and next pass straight through to the
     * wrapped iterator.
     */
    public R nextRow() {
        R r = this.iterator.next();
        this.current = r;
        return r;
    }

    @Override
    public void remove() {
        // Always refused, whatever the iterator's state.
        throw new RuntimeException("[Row.Default.remove] Not supported because this may cause concurrent modification exception");
    }

    @Override
    public Object next() {
        return nextRow();
    }
}

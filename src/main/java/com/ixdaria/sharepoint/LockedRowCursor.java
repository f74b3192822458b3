/*
 * Iterates a table's rows while holding a lock the caller has already acquired, and gives that
 * lock up on release. The constructor does not lock. The closed flag and synchronization make
 * release unlock only once, so repeat calls do nothing. Iteration itself does not check whether
 * the cursor is closed.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.concurrent.locks.Lock;

public class LockedRowCursor implements RowCursor
{
    private volatile boolean   closed = false;
    private Iterator           iterator;
    private TemporaryTable     table;
    private SortKey            currentRow;   


    private Lock lock;
    
    
    public LockedRowCursor(TemporaryTable table, Iterator iterator, Lock lock)
    {
        this.table = table;
        this.iterator = iterator;
        this.lock = lock;
    }
    
    /**
     * A second unlock must be avoided: ReentrantLock, for example, throws
     * IllegalMonitorStateException when unlocked by a thread that does not hold it.
     */
    @Override
    public synchronized void release() {
        if(closed)
        {
            return;
        }
        closed = true;
        lock.unlock();
    }
    
    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    public SortKey nextRow() {
        currentRow = (SortKey) iterator.next();
        return currentRow;
    }


    /**
     * Removal is refused so the underlying collection is never changed during iteration.
     */
    @Override
    public void remove() {
        throw new RuntimeException("[Row.Default.remove] Not supported because this may cause concurrent modification exception");
    }

    @Override
    public Object next() {
        return nextRow();
    }
}

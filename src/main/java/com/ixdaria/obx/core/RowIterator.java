/*
 * Presents an in-memory list of rows as an iterator whose subclasses decide which rows to yield.
 * The constructor calls prepare, then fetchNext to load nextRow ahead of time.
 */
package com.ixdaria.obx.core;

import com.ixdaria.afc.db.sqlite.Row2;

import java.util.Iterator;
import java.util.List;

public abstract class RowIterator<R extends Row2> implements Iterator {

    protected Iterator<R> iterator;
    protected R nextRow = null;

    public RowIterator(List<R> rows)
    {
        this.iterator = rows.iterator();
        this.prepare();
        this.fetchNext();
    }

    protected void prepare()
    {
    }

    protected abstract boolean fetchNext();

    @Override
    public boolean hasNext() {
        // A pending nextRow is yielded before any further fetchNext call.
        return nextRow != null || this.fetchNext();
    }

    public R takeNext()
    {
        R next = this.nextRow;
        // Clearing the slot makes the next hasNext call fetch a fresh row.
        this.nextRow = null;
        return next;
    }

    @Override
    public Object next() {
        return this.takeNext();
    }
}

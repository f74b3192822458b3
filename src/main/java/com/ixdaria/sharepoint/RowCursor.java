package com.ixdaria.sharepoint;

import com.ixdaria.sharepoint.Releasable;

import java.util.Iterator;

/**
 * Row iterator whose lock is given up on release.
 */
public interface RowCursor extends Releasable, Iterator
{   
    /**
     * Callers must release the cursor, or its lock stays held.
     */
    @Override
    void release();

    /** The name TemporaryTable's lookups use for {@link #release()}. */
    default void close() { release(); }
}

package com.ixdaria.sharepoint;

import com.ixdaria.sharepoint.Releasable;

import java.util.Iterator;

/**
 * Row iterator whose lock is given up on release.
 */
public interface RowCursor extends Releasable, Iterator
{   
    /**
     * Callers must release the cursor, or its lock stays held. An implementation overrides
     * release() or close() (the 003 and 012 cursors write close()); each default calls the other.
     */
    @Override
    default void release() { close(); }

    /** The name TemporaryTable's lookups use for {@link #release()}. */
    default void close() { release(); }
}

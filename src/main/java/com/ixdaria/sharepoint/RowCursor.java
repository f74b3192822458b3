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
     * release(), close() or closeResources() (the 003 and 012 cursors write close() or
     * closeResources()); the defaults call each other in a ring, release, close, closeResources.
     */
    @Override
    default void release() { close(); }

    /** The name TemporaryTable's lookups use for {@link #release()}. */
    default void close() { closeResources(); }

    /** The name the 003 row iterators (BackupJobInfoIterator, EntryCursorIterator) write. */
    default void closeResources() { release(); }
}

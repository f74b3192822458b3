package com.ixdaria.afc.db.bdb2;

/**
 * The trace switches of the tables, iterators and files of this package, under the names they
 * test; each is one of the block database settings of DebugFlags.
 */
public interface IBptreeConstants extends DebugFlags
{
    /** Row by row messages of the iterators. */
    public static final boolean DEBUG = debug;

    /** Low level messages and the stack traces of failures. */
    public static final boolean TRACE = info;

    /** Time taken by reads and deletes. */
    public static final boolean PROFILE = performance;

    /** Messages for each deleted row. */
    public static final boolean DEBUG_DELETE = change;

    /** Messages of the table's open, insert and update steps. */
    public static final boolean verbose = info;

    /** Time taken by the table's operations. */
    public static final boolean timing = performance;

    /** Row id and row count of each inserted row. */
    public static final boolean traceRows = change;
}

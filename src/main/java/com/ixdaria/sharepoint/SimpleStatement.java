/*
 * Holds one SQL text and builds a single PreparedStatementPool from it on first request, passing
 * flagValue through to the pool. The pool is kept in slot 0. A read-locked check serves later
 * callers, and a write-locked re-check keeps two threads from building it twice.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;

/**
 * Caches a single PreparedStatementPool built from fixed text. Arguments to getStatement are ignored.
 */
public class SimpleStatement extends CachedStatementBase
{
    private final String sqlText;

    /**
     * Passed as the second argument of the PreparedStatementPool constructor; the one-argument
     * constructor uses false.
     */
    private final boolean flagValue;

    public SimpleStatement(String sqlText)
    {
        this(sqlText, false);
    }

    public SimpleStatement(String sqlText, boolean flagValue)
    {
        this.sqlText = sqlText;
        this.flagValue = flagValue;
    }

    @Override
    public PreparedStatementPool getStatement(Object... params)
    {
        readLock.lock();
        try
        {
            if (statements[0] != null)
            {
                return statements[0];
            }
        }
        finally
        {
            readLock.unlock();
        }

        writeLock.lock();
        try
        {
            // Re-checked because another thread may have filled the slot between releasing the
            // read lock and taking the write lock.
            if (statements[0] != null)
            {
                return statements[0];
            }
            statements[0] = new PreparedStatementPool(sqlText, flagValue);

            return statements[0];
        }
        finally
        {
            writeLock.unlock();
        }
    }
}

/*
 * Abstract holder of PreparedStatementPool slots, one by default, that subclasses fill and hand
 * out through getStatement. It provides a read/write lock for subclasses, and closeStatements
 * takes the write lock to close and clear every slot before calling the onClosed hook.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.SQLException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class CachedStatementBase implements DbListener {
    protected final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    protected final Lock readLock = lock.readLock();
    protected final Lock writeLock = lock.writeLock();
    /**
     * Contains database operation statements.
     */
    protected final PreparedStatementPool[] statements;

    public CachedStatementBase() {
        this(1);
    }

    public CachedStatementBase(int n) {
        this.statements = new PreparedStatementPool[n];
    }

    public abstract PreparedStatementPool getStatement(Object... args) throws SQLException;

    /**
     * Empty slots are skipped but still nulled; onClosed runs while the write lock is held, so no
     * reader holding readLock can interleave with it.
     */
    public void closeStatements() {
        writeLock.lock();
        try {
            for (int i = 0; i < statements.length; ++i) {
                PreparedStatementPool statement = statements[i];
                if (statement != null) {
                    statement.close();
                }
                statements[i] = null;
            }
            onClosed();
        } finally {
            writeLock.unlock();
        }
    }

    protected void onClosed() {
    }
}

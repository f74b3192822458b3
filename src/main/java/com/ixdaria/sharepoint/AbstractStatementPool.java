package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * This class contains the base functions and objects that will be used to simplify SQL operations.
 *
 */
public abstract class AbstractStatementPool implements CatalogSettings {
    // Read-write lock over the statements; close() takes the write lock.
    protected final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    protected final Lock readLock = rwLock.readLock();
    protected final Lock writeLock = rwLock.writeLock();

    /**
     * The array of SqlStatement objects that will be managed here.
     */
    protected final SqlStatement[] statements;

    /**
     * Creates a pool holding one statement.
     */
    public AbstractStatementPool() {
        this(1);
    }

    /**
     * Constructor that lets the user set a specific array size.
     */
    public AbstractStatementPool(int size) {
        // Slots begin as null; close() skips null slots.
        statements = new SqlStatement[size];
    }

    /**
     * Prepares an SqlStatement for use.
     *
     * @param mode - The arguments used to prepare the statement.
     * @return The prepared SqlStatement.
     * @throws SQLException Re-throws the error to higher levels so that they can be handled there.
     */
    public abstract SqlStatement prepare(Object... mode) throws SQLException;

    /**
     * The function used to terminate all the statements and clear all references to them.
     */
    public void close() {
        // The write lock waits for every read-lock holder, so no statement is closed while still
        // in use.
        writeLock.lock();
        // Every slot is set to null after closing, so a second close() does nothing.
        int i = 0;
        try {
            for (; i < statements.length; i++) {
                SqlStatement statement = statements[i];
                if (statement != null) {
                    statement.close();
                }
                statements[i] = null;
            }
            // Called while the write lock is still held, so subclasses clear their caches with
            // nothing else touching them.
            clearEntries();
        } finally {
            // The lock is released even if a statement's close throws.
            writeLock.unlock();
        }
    }

    /**
     * Called by close(); does nothing by default.
     */
    protected void clearEntries() {
    }

}

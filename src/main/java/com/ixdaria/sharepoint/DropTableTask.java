/*
 * Drops a TemporaryTable while holding its write lock. A table with an in-memory rows list is
 * simply cleared. Otherwise its statements, query indexes and query cache are closed, onInit is
 * called and the store drops the table. In both cases column names and fields are cleared, the
 * connection is nulled and the lock is released. Any failure is swallowed.
 */
package com.ixdaria.sharepoint;

import java.util.Collection;

/**
 * Task for dropping tables.
 *
 */
class DropTableTask implements com.ixdaria.afc.util.Interruptible
{
    /**
     * run reads and changes this table's fields directly, guarded only by the table's own locks.
     */
    final TemporaryTable table;

    DropTableTask( TemporaryTable table )
    {
        this.table = table;
    }

    /**
     * Do nothing for background task.
     */
    @Override
    public void interrupt()
    {
        // Do nothing for background task
    }

    /**
     * Execute the drop table routine.
     */
    @Override
    public void run()
    {
        try
        {
            if ( table.logger.isDebugEnabled() )
            {
                table.logger.logSqlStatement( "Dropping " + table.getTableName() + " ..... before WAIT_DROP_LOCK.lock()" );
            }

            // Held for the whole drop so that other code taking writeLock never sees a
            // half-dropped table; the outer finally releases it even on error.
            table.writeLock.lock();

            try
            {
                // Set first so that it holds on both paths, including the early return for
                // in-memory rows.
                table.dropped = true;

                try
                {
                    // A table with an in-memory rows list is dropped by clearing that list;
                    // statements, indexes and the store are left untouched.
                    if ( table.rows != null )
                    {
                        if ( table.logger.isDebugEnabled() )
                        {
                            table.logger.logSqlStatement( "Dropping " + table.getTableName() + " ..... before LIST_WRITE_LOCK.lock()" );
                        }

                        table.rowsWriteLock.lock();

                        try
                        {
                            // Checked again once the lock is held; if rows became null meanwhile,
                            // the drop falls through to the statement-closing path below.
                            if ( table.rows != null )
                            {
                                table.rows.clear();
                                // The finally blocks still run after this return, so column data
                                // is cleared, the connection is nulled and writeLock is released.
                                return;
                            }
                        }
                        finally
                        {
                            table.rowsWriteLock.unlock();
                        }
                    }

                    if ( table.logger.isDebugEnabled() )
                    {
                        table.logger.logSqlStatement( "Dropping " + table.getTableName() + " ..... before pspInsert.close()" );
                    }

                    // Each statement is closed only if it exists. An exception from any close
                    // skips the remaining steps, but the finally blocks still run and the outer
                    // catch swallows it.
                    if ( table.insertStatement != null )
                        table.insertStatement.close();

                    if ( table.updateStatement != null )
                        table.updateStatement.close();

                    if ( table.deleteStatement != null )
                        table.deleteStatement.close();

                    if ( table.deleteByIdsStatement != null )
                        table.deleteByIdsStatement.close();

                    if ( table.spareStatement != null )
                        table.spareStatement.close();

                    if ( table.duplicatedRowsStatement != null )
                        table.duplicatedRowsStatement.close();

                    if ( table.deleteDuplicatedStatement != null )
                        table.deleteDuplicatedStatement.close();

                    // Each of the three fixed queries is nulled after its index is closed.
                    if ( table.sortedQuery != null && table.sortedQuery.index != null )
                    {
                        table.sortedQuery.index.close();
                        table.sortedQuery = null;
                    }

                    if ( table.filteredQuery != null && table.filteredQuery.index != null )
                    {
                        table.filteredQuery.index.close();
                        table.filteredQuery = null;
                    }

                    if ( table.primaryKeyQuery != null && table.primaryKeyQuery.index != null )
                    {
                        table.primaryKeyQuery.index.close();
                        table.primaryKeyQuery = null;
                    }

                    // The index of every cached scan is closed before the cache is cleared and set
                    // to null.
                    for ( IndexScan scan : (Collection<IndexScan>) table.queryCache.values() )
                    {
                        scan.index.close();
                    }

                    table.queryCache.clear();
                    table.queryCache = null;

                    table.onInit();

                    if ( table.logger.isDebugEnabled() )
                    {
                        table.logger.logSqlStatement( "Dropping " + table.getTableName() + " ..... before TS.dropTable()" );
                    }

                    // The store drops the table only after all of the table's statements and
                    // indexes have been closed.
                    this.table.store.dropTable( table );

                    if ( table.logger.isDebugEnabled() )
                    {
                        table.logger.logSqlStatement( "Dropping " + table.getTableName() + " ..... after TS.dropTable()" );
                    }
                }
                finally
                {
                    if ( table.columnNames != null )
                    {
                        table.columnNames.clear();
                    }

                    if ( table.columnFields != null )
                    {
                        table.columnFields.clear();
                    }

                    // Cleared whether or not the drop succeeded.
                    table.connection = null;
                }
            }
            finally
            {
                table.writeLock.unlock();

                if ( table.logger.isDebugEnabled() )
                {
                    table.logger.logSqlStatement( "Dropping " + table.getTableName() + " ..... WAIT_DROP_LOCK.unlock()" );
                }
            }
        }
        catch ( Throwable e )
        {
            // Every Throwable ends here and prints a stack trace only when debug logging is on;
            // the caller is never told of the failure.
            if ( table.logger.isDebugEnabled() )
            {
                e.printStackTrace();
            }
        }
    }
}

/*
 * A BlockDB whose closeDatabase goes through closeWithRetry with false; the file, close flags,
 * mode and config pass straight to the superclass.
 */
package com.ixdaria.afc.bfs.db.sqlite;

class BlockDB$3 extends BlockDB
{
    BlockDB$3(BlockDB db, String file, boolean closeLatestJobLogDB, boolean closeOldJobLogDB, boolean multiJobModeEnabled, DatabaseConfig dbConfig)
    {
        super(file, closeLatestJobLogDB, closeOldJobLogDB, multiJobModeEnabled, dbConfig);
    }

    /**
     * Closes the database connection
     */
    @Override
    public void closeDatabase()
    {
        closeWithRetry(false);
    }
}

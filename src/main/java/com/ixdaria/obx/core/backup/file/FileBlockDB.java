/*
 * Opens a BackupFileSystem over the given block, database and log paths, fixing the fourth
 * constructor argument to false and the fifth to null and passing the rest through unchanged.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.openbfs.BackupFileSystem;
import com.ixdaria.afc.db.bdb.BlockFileCorruptedException;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.cbs.GeneralEvent;

public class FileBlockDB extends BackupFileSystem
{
    public FileBlockDB(String dbName, String blockPath, String dbPath, String logPath, GeneralEvent generalEvent) throws BfsException, BlockFileCorruptedException, ConcurrentAccessException
    {
        super(dbName, blockPath, dbPath, false, null, logPath, generalEvent);
    }
}

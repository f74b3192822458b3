/*
 * Builds a backup file database by handing the destination database path and name, the file path,
 * the GUID path and the event source to its superclass constructor, with two arguments fixed.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.db.bdb.DatabaseEnvironmentException;
import com.ixdaria.afc.db.bdb.DatabaseOpenException;
import com.ixdaria.cbs.EventSource;

/**
 * A wrapper to the version 6 backup file database
 */
public class BackupFileDb extends com.ixdaria.afc.bfs.v6.BackupFileDatabase
{

    public BackupFileDb(String destDbPath, String destDbName, String destFilePath, String guidPath, EventSource eventSource)
        throws BfsException, DatabaseOpenException, DatabaseEnvironmentException
    {
        // Every caller argument passes through in order; the fourth superclass argument is always
        // false and the fifth always null.
        super(destDbPath, destDbName, destFilePath, false, null, guidPath, eventSource);
    }
}

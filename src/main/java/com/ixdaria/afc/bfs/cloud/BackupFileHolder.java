package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

/**
 * An instance of this class holds a BackupFile
 *
 */
public class BackupFileHolder
{

    /**
     * Returns the wrapped entry; backupFileEntryComparator sorts holders by it.
     */
    public BackupFile getBackupFile()
    {
        return backupFile;
    }

    private BackupFile backupFile;
}

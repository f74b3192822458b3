/*
 * Orders backup files by display name ignoring case, then by backup job, largest first.
 */
package com.ixdaria.afc.bfs;

import java.util.Comparator;

class DisplayNameOrder implements Comparator<BackupFile>
{
    public int compare(BackupFile a, BackupFile b)
    {
        return compareFiles(a, b);
    }
    
    public int compareFiles(BackupFile a, BackupFile b)
    {
        int rc = a.getDisplayName().compareToIgnoreCase(b.getDisplayName());
        if (rc != 0)
            return rc;
        // The swapped arguments put the larger backup job first on a name tie.
        rc = b.getBackupJob().compareTo(a.getBackupJob());
        return rc;
    }    
}

/*
 * Orders backup files by display name ignoring case, with an entry named exactly General put
 * first, then by descending backup job.
 */
package com.ixdaria.afc.bfs;

import java.util.Comparator;

class GeneralFirstDisplayNameOrder implements Comparator<BackupFile>
{
    public int compare(BackupFile a, BackupFile b)
    {
        return compareFiles(a, b);
    }
    
    public int compareFiles(BackupFile a, BackupFile b)
    {
        String nameA = a.getDisplayName();
        String nameB = b.getDisplayName();
        
        // a is checked first, so when both are named General the result is -1.
        if ("General".equals(nameA))
        {
            return -1;
        }
        
        if ("General".equals(nameB))
        {
            return 1;
        }
        
        int rc = nameA.compareToIgnoreCase(nameB);
        if (rc != 0)
            return rc;
        rc = b.getBackupJob().compareTo(a.getBackupJob());
        return rc;
    }    
}

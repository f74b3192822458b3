/*
 * Orders files by received date, highest string first, then by BackupFile.compareName and by
 * descending backup job.
 */
package com.ixdaria.afc.bfs;

import java.util.Comparator;

class ExMailReceivedOrder implements Comparator<BackupFile>
{
    public int compare(BackupFile a, BackupFile b)
    {
        return compareFiles(a, b);
    }
    
    public int compareFiles(BackupFile a, BackupFile b)
    {
        if (a.isFile() && b.isFile())
        {
            String modA = a.getExMailReceivedDate();
            // Dates are compared as strings, so the order goes character by character, not by
            // parsed date.
            int rc = b.getExMailReceivedDate().compareTo(modA);
            if (rc != 0)
            {
                return rc;
            }
            rc = BackupFile.compareName(a, b);
            if (rc != 0)
                return rc;
            rc = b.getBackupJob().compareTo(a.getBackupJob());
            return rc;
        }
        // Any pair that is not two files returns 1, whatever the order of the arguments.
        return 1;
    }

    

}

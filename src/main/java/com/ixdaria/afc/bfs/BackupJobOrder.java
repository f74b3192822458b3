/*
 * Orders backup files by backup job, largest first.
 */
package com.ixdaria.afc.bfs;

import java.util.Comparator;

class BackupJobOrder implements Comparator<BackupFile>
{
    public int compare(BackupFile a, BackupFile b)
    {
        return compareFiles(a, b);
    }

    public int compareFiles(BackupFile a, BackupFile b)
    {
        if (a != null && b != null)
        {
            // The arguments are swapped to sort in descending order; a null file compares as equal
            // to anything.
            int rc = b.getBackupJob().compareTo(a.getBackupJob());
            return rc;
        }
        return 0;
    }
}

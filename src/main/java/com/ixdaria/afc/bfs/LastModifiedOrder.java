/*
 * Orders files with the newest last-modified time first, then by name and by descending backup
 * job; any other pair returns 1.
 */
package com.ixdaria.afc.bfs;

import java.util.Comparator;

class LastModifiedOrder implements Comparator<BackupFile>
{
    public int compare(BackupFile a, BackupFile b)
    {
        return compareFiles(a, b);
    }
    
    public int compareFiles(BackupFile a, BackupFile b)
    {
        if (a.isFile() && b.isFile())
        {
            String modA = Long.toString(a.getLongLastModified());
            // Timestamps are compared as decimal strings: equal digit counts give numeric order,
            // but otherwise the characters decide, so 999 sorts before 1000.
            int rc = Long.toString(b.getLongLastModified()).compareTo(modA);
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
        return 1;
    }
}

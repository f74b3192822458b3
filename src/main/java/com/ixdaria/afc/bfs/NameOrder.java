/*
 * Orders backup files by name, using the full path when the name is empty. Same-named directories
 * are then ordered non-deleted first and by descending getInBackupJob. Remaining ties go by
 * descending backup job, then by hashed path.
 */
package com.ixdaria.afc.bfs;

import java.util.Comparator;

class NameOrder implements Comparator<BackupFile>
{
    public int compare(BackupFile a, BackupFile b)
    {
        return compareFiles(a, b);
    }

    public int compareFiles(BackupFile a, BackupFile b)
    {
        // A null file compares as equal to any other.
        if (a == null || b == null)
        {
            return 0;
        }
        String nameA = a.getName();
        if (nameA.length() == 0)
        {
            nameA = a.getFullPath();
        }
        String nameB = b.getName();
        if (nameB.length() == 0)
        {
            nameB = b.getFullPath();
        }
        int rc = nameA.compareTo(nameB);
        if (rc != 0)
            return rc;
        
        if(a.isDir() && b.isDir())
        {
			// mark non deleted dir in front of deleted dir
			if (a.isDeleted() && !b.isDeleted())
			{
				return 1;
			}
			else if (!a.isDeleted() && b.isDeleted())
			{
				return -1;
			}
			else if (!a.getInBackupJob().equals(b.getInBackupJob()))
			{
				return b.getInBackupJob().compareTo(a.getInBackupJob());
			}
        }
        
        // Ties on job are broken by hashed path, also descending, only when both are non-null.
        rc = b.getBackupJob().compareTo(a.getBackupJob());
        if (rc == 0 && a.getHashedPath() != null &&  b.getHashedPath() != null)
        {
            return b.getHashedPath().compareTo(a.getHashedPath());
        }
        return rc;
    }
}

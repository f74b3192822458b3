/*
 * Orders block entries by their backup files: directories before files, then by name, then newest
 * backup job first.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.cloud.BackupFileEntry;

import java.util.Comparator;

class BlockEntryOrder implements Comparator<BackupFileEntry>
{
    public int compare(BackupFileEntry a, BackupFileEntry b)
    {
        return compareEntries(a, b);
    }

    public int compareEntries(BackupFileEntry a, BackupFileEntry b)
    {
        BackupFile fa = a.getFile();
        BackupFile fb = b.getFile();
        if ((fa.isDir() && fb.isDir()) || (fa.isFile() && fb.isFile()))
        {
            // An empty name falls back to the full path. The appended + only matters when a name
            // is compared with a longer one whose next character sorts below +: for example "a!+"
            // comes before "a+", so a! sorts before a.
            String nameA = fa.getName() + "+";
            if (fa.getName().length() == 0)
            {
                nameA = fa.getFullPath() + "+";
            }
            String nameB = fb.getName() + "+";
            if (fb.getName().length() == 0)
            {
                nameB = fb.getFullPath() + "+";
            }

            int rc = nameA.compareTo(nameB);
            if (rc != 0)
                return rc;

			// For two directories with the same name, a non-deleted one comes first, then the one
			// with the larger getInBackupJob value.
			if(fa.isDir())
			{
				// mark non deleted dir in front of deleted dir
				if (fa.isDeleted() && !fb.isDeleted())
				{
					return 1;
				}
				else if (!fa.isDeleted() && fb.isDeleted())
				{
					return -1;
				}
				else if (!fa.getInBackupJob().equals(fb.getInBackupJob()))
				{
					return fb.getInBackupJob().compareTo(fa.getInBackupJob());
				}
			}
			
            rc = fb.getBackupJob().compareTo(fa.getBackupJob());

            // When the jobs are the same, a descending compare of the hashed paths breaks the tie,
            // but only when both are non-null.
            if (rc == 0 && fa.getHashedPath() != null && fb.getHashedPath() != null)
            {
                return fb.getHashedPath().compareTo(fa.getHashedPath());
            }
            return rc;
        }
        // Directories are before files
        if (fa.isDir())
        {
            return -1;
        }
        return 1;
    }
}

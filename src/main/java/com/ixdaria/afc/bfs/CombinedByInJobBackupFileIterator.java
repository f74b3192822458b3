package com.ixdaria.afc.bfs;

import java.util.ArrayList;

/**
 * Merges children by in-backup-job value. It takes the child whose next file has the lowest job,
 * returns that child's files while the job stays the same, then chooses again. Example: if A holds
 * jobs 5, 5, 9 and B holds 7, the output is A5, A5, B7, A9.
 */
public class CombinedByInJobBackupFileIterator extends CombinedDatabaseBackupFileIterator
{
    private long latestBackupJob = -1L;

    public CombinedByInJobBackupFileIterator(ArrayList<DatabaseBackupFileIterator> children,
                                             String parentPath)
    {
        super(children, parentPath);

        // reset
        current = null;
    }

    public boolean hasNext()
    {
        if (current != null)
        {
            // current still has next
            if (current.hasNext())
            {
                return true;
            }
        }

        try
        {
            // current is ended, check if other has more
            boolean success = false;
            for (DatabaseBackupFileIterator dbBfi : children)
            {
                if (dbBfi.hasNext())
                {
                    success = true;
                    break;
                }
            }

            return success;
        }
        catch (Throwable t)
        {
            throw new RuntimeException("[DatabaseBackupFileIterator.CombinedByInJob.hasNext] Throwable=" + t.getMessage() + ". " +
                                       toString(), t);
        }
    }

    public BackupFile takeNextFile()
    {
        if (current == null)
        {
            long earliestBackupJob = -1;
            DatabaseBackupFileIterator earliest = null;
            for (DatabaseBackupFileIterator dbBfi : children)
            {
                // Peeks by taking a file and storing it back in the child's buffered current file, which the child then
                // hands out next.
                BackupFile backupFile = dbBfi.hasNext() ? dbBfi.nextFile() : null;
                if (backupFile == null)
                {
                    continue;
                }

                // find the next earliest file
                if (earliestBackupJob == -1 || backupFile.getLongInBackupJob() < earliestBackupJob)
                {
                    earliestBackupJob = backupFile.getLongInBackupJob();
                    earliest = dbBfi;
                }

                // put the taken file back so that the child returns it again next time
                dbBfi.current = backupFile;
            }

            if (earliestBackupJob == -1)
            {
                // no more data at all
                return null;
            }

            latestBackupJob = earliestBackupJob;
            current = earliest;

            return current.nextFile();
        }
        else
        {
            BackupFile backupFile = current.nextFile();

            // An exhausted child or a new job ends the run. The file is stored back, so it is not
            // lost before choosing again.
            if (backupFile == null || latestBackupJob != backupFile.getLongInBackupJob())
            {
                current.current = backupFile;

                // move on to next
                current = null;
                return takeNextFile();
            }

            return backupFile;
        }
    }

    @Override
    public Object next()
    {
        return this.takeNextFile();
    }
}

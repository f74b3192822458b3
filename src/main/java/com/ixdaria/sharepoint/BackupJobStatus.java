/*
 * Backup job states, with ALL listed first alongside the concrete states; parseStatus maps text to
 * a member and falls back to UNKNOWN.
 */
package com.ixdaria.sharepoint;

public enum BackupJobStatus
{
    ALL,
    IN_PROGRESS,
    COMPLETED,
    COMPLETED_WITH_WARNING,
    COMPLETED_WITH_ERROR,
    INTERRUPTED,
    INCOMPLETE,
    MISSED,
    UNKNOWN,
    INTERRUPTED_WITH_WARNING,
    INTERRUPTED_WITH_ERROR;

    public static BackupJobStatus[] getAllValues()
    {
        return values().clone();
    }

    public static BackupJobStatus parseStatus(String status)
    {
        // The trimmed text is kept in status for the loop below; null or blank input yields
        // UNKNOWN.
        if (status == null || "".equals(status = status.trim()))
        {
            return BackupJobStatus.UNKNOWN;
        }

        // Exact, case-sensitive match on name(): " COMPLETED " becomes COMPLETED after trimming,
        // while "completed" ends as UNKNOWN.
        for (BackupJobStatus backupJobStatus : BackupJobStatus.getAllValues())
        {
            if (backupJobStatus.name().equals(status))
            {
                return backupJobStatus;
            }
        }

        return BackupJobStatus.UNKNOWN;
    }
}

package com.ixdaria.aua;

/**
 * <pre>
 * class BackupRunInfo holds the last backup run of a backup set job
 * </pre>
 *
 */
public class BackupRunInfo
{
    private String bsetId;

    private String jobId;

    private long lastBackupRun;

    /**
     * Holds the backup set, job and the time of the last run.
     */
    public String getBsetId()
    {
        return this.bsetId;
    }

    public String getJobId()
    {
        return this.jobId;
    }

    @Override
    public String toString()
    {
        StringBuilder message = new StringBuilder();
        message.append("BSet ID = ");
        message.append(bsetId);
        message.append(", Job ID = ");
        message.append(jobId);
        message.append(", Last Backup Run = ");
        message.append(lastBackupRun);
        return message.toString();
    }
}

/*
 * Holds a backup set id, a job id and a last backup run value, exposing both ids and a one-line
 * summary.
 */
package com.ixdaria.cbs;

public class LastBackupInfo
{
    private String bsetId;

    private String jobId;

    private long lastBackupRun;

    public String getBsetId()
    {
        return bsetId;
    }

    public String getJobId()
    {
        return jobId;
    }

    public String toString()
    {
        return "BSet ID = " + bsetId + ", Job ID = " + jobId + ", Last Backup Run = " + lastBackupRun;
    }
}

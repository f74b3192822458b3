/*
 * Holds a backup set ID, job ID and last run time, with getters for the two IDs and a readable
 * toString.
 */
package com.ixdaria.sharepoint;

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

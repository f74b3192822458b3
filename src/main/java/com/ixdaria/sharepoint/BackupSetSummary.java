/*
 * Holds one backup set job summary: identifiers, start and end times, per-operation compression
 * stats and the job status.
 */
package com.ixdaria.sharepoint;

public class BackupSetSummary
{
    private String bsetId;
    private String type;
    private String job;
    private long startTime;
    private long endTime;
    private String destinationId;
    private CompressionStats newFileStats;
    private CompressionStats updateFileStats;
    private CompressionStats updatePermissionStats;
    private CompressionStats deleteFileStats;
    private CompressionStats moveFileStats;
    private BackupJobStatus status;

    /**
     * The job is the only field exposed through a getter.
     */
    public String getJob()
    {
        return this.job;
    }

    public String toString()
    {
        // Times are shown formatted with the raw milliseconds in parentheses; each stats field and
        // the status are dereferenced, so every one must be non-null or a NullPointerException is
        // thrown.
        return "BSet ID = " + bsetId + ", Type = " + type + ", Job = " + job + ", Start = " +
                BackupDateUtil.formatTimestamp(startTime) + "(" + startTime + ")" +  ", End = " +
                BackupDateUtil.formatTimestamp(endTime) + "(" + endTime + ")" +
                ", Destination ID = " + destinationId +
                ", New file = " + newFileStats.toString() +
                ", Update file = " + updateFileStats.toString() +
                ", Update Permission file = " + updatePermissionStats.toString() +
                ", Delete file = " + deleteFileStats.toString() +
                ", Move file = " + moveFileStats.toString() +
                ", Status = " + status.name();
    }
}

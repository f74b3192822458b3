/*
 * Holds the details of one backup set run: identifiers, job, start and end times, destination,
 * compression statistics for each kind of file change, and a report status. Only the job and a
 * readable summary are exposed.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.rpt.AbstractReport;

public class BackupSetDetail
{
    private String bsetId;

    private String type;

    private String job;

    private long startTime;

    private long endTime;

    private String destinationId;

    private CompressionStats newFile;

    private CompressionStats updateFile;

    private CompressionStats updatePermissionFile;

    private CompressionStats deleteFile;

    private CompressionStats moveFile;

    private AbstractReport.Status status;

    public String getJob()
    {
        return job;
    }

    /**
     * Calls toString on all five statistics and name() on status, so each must be non-null or a
     * NullPointerException is thrown.
     */
    @Override
    public String toString()
    {
        return "BSet ID = " + bsetId + ", Type = " + type + ", Job = " + job + ", Start = " + CalendarUtil.formatMillis(startTime) + "(" + startTime + ")" + ", End = " + CalendarUtil.formatMillis(endTime) + "(" + endTime + ")" + ", Destination ID = " + destinationId + ", New file = " + newFile.toString() + ", Update file = " + updateFile.toString() + ", Update Permission file = " + updatePermissionFile.toString() + ", Delete file = " + deleteFile.toString() + ", Move file = " + moveFile.toString() + ", Status = " + status.name();
    }
}

/*
 * Holds one backup job's details for one destination: set, job, start and end times, destination,
 * per-operation SizeStats and a Status. Only the default constructor exists and no setters are
 * shown, so every field starts null or zero. Getters expose only the identity fields, names and
 * status.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.CalendarUtil; // cbs.DateUtil -> built CalendarUtil (formatDateTime/formatMillis; the twin BackupRecord.toString uses it), FileOpStats -> built SizeStats (BackupRecord's per-operation file counts)
import com.ixdaria.obx.rpt.AbstractReport.Status;

import java.util.Date;

public class ReportEntry
{
    private Date createTime;

    private String bsetId;

    private String bsetName;

    private String bsetType;

    /**
     * Job identifier. It is one of the three fields compared by equals.
     */
    private String jobId;

    private long startTime;

    private long endTime;

    private String destId;

    private String destName;

    private String destType;

    /**
     * Each SizeStats holds the compressed size, original size and file count for one kind of file
     * operation.
     */
    private SizeStats newFile;

    private SizeStats updateFile;

    private SizeStats updatePermFile;

    private SizeStats deleteFile;

    private SizeStats moveFile;

    private Status status;

    public String getBsetId()
    {
        return bsetId;
    }


    public String getJobId()
    {
        return jobId;
    }

    public String getDestId()
    {
        return destId;
    }

    public String getBsetName()
    {
        return bsetName;
    }

    public String getDestName()
    {
        return destName;
    }

    public Status getStatus()
    {
        return status;
    }


    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof ReportEntry)) {
            return false;
        }

        ReportEntry otherObj = (ReportEntry) object;

        // Two entries are equal when their set ID, job ID and destination ID all match; names,
        // types, times and sizes are ignored. The comparison calls equals on this entry's fields,
        // so an entry whose fields are still null throws NullPointerException.
        return this.bsetId.equals(otherObj.getBsetId()) && this.jobId.equals(otherObj.getJobId()) && this.destId.equals(otherObj.getDestId());
    }

    @Override
    public String toString()
    {

        // Every SizeStats and the status are dereferenced here, so an entry built by the default
        // constructor throws NullPointerException. The Move part is printed before Delete, which
        // differs from the order the fields are declared in.
        return "Create Time = " + CalendarUtil.formatDateTime(this.createTime) + ", BSet ID = " + this.bsetId + ", BSet Name = " + this.bsetName + ", BSet Type = " + this.bsetType + ", Job ID = " + this.jobId + ", Start Time = " + CalendarUtil.formatMillis(this.startTime) + "(" + this.startTime + ")" + ", End Time = " + CalendarUtil.formatMillis(this.endTime) + "(" + this.endTime + ")" + ", Destination ID = " + this.destId + ", Destination Name = " + this.destName + ", Destination Type = " + this.destType + ", New File = " + this.newFile.toString() + ", Update File = " + this.updateFile.toString() + ", Update Permission File = " + this.updatePermFile.toString() + ", Move File = " + this.moveFile.toString() + ", Delete File = " + this.deleteFile.toString() + ", Status = " + this.status.name();

    }
}

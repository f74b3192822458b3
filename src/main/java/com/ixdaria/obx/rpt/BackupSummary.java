package com.ixdaria.obx.rpt;

import com.ixdaria.obx.rpt.AbstractReport.Status;

import java.util.Date;

/**
 * Read-only view of one backup job's result for one destination, as listed by
 * BackupReport.getSummary (the role of the flattened 003 BackupSummary). Its values are taken
 * from the record when it is made.
 */
public class BackupSummary
{
    private final Date timestamp;
    private final String bsetId;
    private final String bsetName;
    private final String bsetType;
    private final String backupID;
    private final long startTime;
    private final long endTime;
    private final String destinationId;
    private final String destinationName;
    private final String destinationType;
    private final Status status;

    BackupSummary(BackupRecord rec)
    {
        this.timestamp = rec.getTimestamp();
        this.bsetId = rec.getBsetId();
        this.bsetName = rec.getBsetName();
        this.bsetType = rec.getBackupSetType();
        this.backupID = rec.getJobName();
        this.startTime = rec.getStartTime();
        this.endTime = rec.getEndTime();
        this.destinationId = rec.getDestId();
        this.destinationName = rec.getDestName();
        this.destinationType = rec.getDestinationType();
        this.status = rec.getStatus();
    }
    public Date getTimestamp() { return timestamp; }

    public String getBsetId() { return bsetId; }

    public String getBsetName() { return bsetName; }

    public String getBsetType() { return bsetType; }

    public long getStartTime() { return startTime; }

    public long getEndTime() { return endTime; }

    public String getDestinationId() { return destinationId; }

    public String getDestinationName() { return destinationName; }

    public String getDestinationType() { return destinationType; }

    public Status getStatus() { return status; }


    /**
     * The backup job's id (its job name, which begins with the job's start time).
     */
    public String getBackupID()
    {
        return backupID;
    }

    /**
     * Same identity as BackupRecord: backup set, job and destination ids.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof BackupSummary)) {
            return false;
        }
        BackupSummary other = (BackupSummary) obj;
        return bsetId.equals(other.bsetId) && backupID.equals(other.backupID) && destinationId.equals(other.destinationId);
    }

    @Override
    public int hashCode()
    {
        return (bsetId + "+" + backupID + "+" + destinationId).hashCode();
    }

    @Override
    public String toString()
    {
        return "Create Time = " + timestamp + ", BSet ID = " + bsetId + ", BSet Name = " + bsetName + ", BSet Type = " + bsetType + ", Job ID = " + backupID + ", Start Time = " + startTime + ", End Time = " + endTime + ", Destination ID = " + destinationId + ", Destination Name = " + destinationName + ", Destination Type = " + destinationType + ", Status = " + (status == null ? "" : status.name());
    }
}

package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;

/**
 * One backup job row of the backup job data transfer report (BackupJobDataTransferReport), keyed
 * by its row number: the texts the report prints. The report passes the job's end time before
 * its start time ("--" for both times and the duration when the job did not finish), and the
 * backup size text with the formatted transfer sizes.
 */
public class BackupJobStatistics extends ReportRecord
{
    private final String userName;
    public final String backupSetName;
    private final String destinations;
    private final String ipAddress;
    private final String endTime;
    private final String startTime;
    private final String duration;
    private final String status;
    private final String backupSize;
    private final String remarks;

    public BackupJobStatistics(String key, String userName, String backupSetName, String destinations, String ipAddress,
                               String endTime, String startTime, String duration, String status, String backupSize,
                               String remarks)
    {
        super(key);
        this.userName = userName;
        this.backupSetName = backupSetName;
        this.destinations = destinations;
        this.ipAddress = ipAddress;
        this.endTime = endTime;
        this.startTime = startTime;
        this.duration = duration;
        this.status = status;
        this.backupSize = backupSize;
        this.remarks = remarks;
    }

    public String getUserName() { return userName; }
    public String getBackupSetName() { return backupSetName; }
    public String getDestinations() { return destinations; }
    public String getIpAddress() { return ipAddress; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getDuration() { return duration; }
    public String getStatus() { return status; }
    public String getBackupSize() { return backupSize; }
    public String getRemarks() { return remarks; }
}

package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;

/**
 * One backup job row of the backup jobs report (BackupJobsReport), keyed by its row counter: the
 * texts the report prints (user, backup set, destinations, IP address, start and end time,
 * duration, status, remark), the job's backup and physical (raw) sizes and its error count.
 * sizeText is printed before the size suffix the report formats from the sizes; it is empty
 * unless the report sets it.
 */
public class BackupJobRow2 extends ReportRecord
{
    private final String userName;
    private final String backupSetName;
    private final String destination;
    private final String ipAddress;
    private final String startTime;
    private final String endTime;
    private final String duration;
    private final String status;
    private final long size;
    private final long rawSize;
    private final int errorCount;
    private final String remark;

    public String sizeText = "";

    public BackupJobRow2(String id, String userName, String backupSetName, String destination, String ipAddress,
                         String startTime, String endTime, String duration, String status, long size, long rawSize,
                         int errorCount, String remark)
    {
        super(id);
        this.userName = userName;
        this.backupSetName = backupSetName;
        this.destination = destination;
        this.ipAddress = ipAddress;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.status = status;
        this.size = size;
        this.rawSize = rawSize;
        this.errorCount = errorCount;
        this.remark = remark;
    }

    public String getId() { return getKey(); }
    public String getUserName() { return userName; }
    public String getBackupSetName() { return backupSetName; }
    public String getDestination() { return destination; }
    public String getIpAddress() { return ipAddress; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getDuration() { return duration; }
    public String getStatus() { return status; }
    public long getSize() { return size; }
    public long getRawSize() { return rawSize; }
    public int getErrorCount() { return errorCount; }
    public String getRemark() { return remark; }
}

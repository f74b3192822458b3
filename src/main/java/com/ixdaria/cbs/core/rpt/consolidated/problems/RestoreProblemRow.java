/*
 * Holds one restore-problem line for a report: login, backup set, destination text, job status,
 * optional start and end times and a running error count. The key is passed to the ReportItem
 * constructor. The six-argument constructor delegates to the full one with both times left null.
 */
package com.ixdaria.cbs.core.rpt.consolidated.problems;

import com.ixdaria.cbs.core.rpt.ReportItem;

import java.util.Date;

public class RestoreProblemRow extends ReportItem {

    private String loginName;

    private String backupSetName;

    private String destination;

    /**
     * Changed after construction through incrementErrorCount and setErrorCount. No bound or
     * overflow check is applied.
     */
    private int errorCount;

    private String status;

    private Date startTime;

    private Date endTime;

    public RestoreProblemRow(String key, String loginName, String backupSetName, String destination, int errorCount, String status) {
        this(key, loginName, backupSetName, destination, null, null, errorCount, status);
    }

    /**
     * loginName and status have no setters, so the values given here stay fixed for the object's
     * lifetime.
     */
    public RestoreProblemRow(String key, String loginName, String backupSetName, String destination, Date startTime, Date endTime, int errorCount, String status) {
        super(key);
        this.loginName = loginName;
        this.backupSetName = backupSetName;
        this.destination = destination;
        this.errorCount = errorCount;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getBackupSetName() {
        return backupSetName;
    }

    public void setBackupSetName(String backupSetName) {
        this.backupSetName = backupSetName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void incrementErrorCount() {
        errorCount++;
    }

    public String getStatus() {
        return status;
    }
}

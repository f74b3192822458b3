/*
 * Holds one RestoreJobSummary table row, with each field mapped to a column by its Column2
 * annotation. Setters return the row itself, so callers can chain them; the table class builds
 * partly filled rows this way as query parameters and filters. The record constructor copies every
 * column from a RestoreJobSummaryRecord and normalizes the login name. The no-argument constructor
 * leaves all fields at Java defaults.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;

public class RestoreJobSummary$Row extends com.ixdaria.afc.db.sqlite.Row2
{
    /**
     * Together with sRestoreJob and sBackupSet, this forms the table's unique key (login_name,
     * backup_set, restore_job), and the column is declared NOT_NULL.
     */
    @Column2(name = "login_name", constraint = IConstraint$Column.NOT_NULL)
    private String sLoginName;

    public String getLoginName() { return sLoginName; }

    /**
     * Returns this so a parameter row can be built in one expression, as in new
     * RestoreJobSummary$Row().setLoginName(a).setRestoreJob(b).
     */
    public RestoreJobSummary$Row setLoginName(String s) { sLoginName = s; return this; }

    @Column2(name = "restore_job", constraint = IConstraint$Column.NOT_NULL)
    private String sRestoreJob;

    public String getRestoreJob() { return sRestoreJob; }

    public RestoreJobSummary$Row setRestoreJob(String s) { sRestoreJob = s; return this; }

    @Column2(name = "ip")
    private String sIP;

    public String getIP() { return sIP; }

    /**
     * Normal rows hold start times in milliseconds, since the day index divides by 86400000. The
     * distinct-start-date queries load a day index into this field instead, and getStartDay
     * exposes it.
     */
    @Column2(name = "start_time")
    private long lStartTime;

    public long getStartTime() { return lStartTime; }

    /**
     * searchPaged sets this on two separate rows, one for the lower start_time bound and one for
     * the upper.
     */
    public RestoreJobSummary$Row setStartTime(long l) { lStartTime = l; return this; }

    @Column2(name = "end_time")
    private long lEndTime;

    public long getEndTime() { return lEndTime; }

    public RestoreJobSummary$Row setEndTime(long l) { lEndTime = l; return this; }

    /**
     * Has no getter here. The table sorts on last_access_time to pick the latest run, and toString
     * prints this value.
     */
    @Column2(name = "last_access_time")
    private long lLastAccessTime;

    @Column2(name = "restore_size")
    private long lRestoreSize;

    public long getRestoreSize(){
        return lRestoreSize;
    }

    @Column2(name = "restore_file_no")
    private long lRestoreFileNo;

    public long getRestoreFileNo() { return lRestoreFileNo; }

    @Column2(name = "error_count")
    private long lErrorCount;

    public long getErrorCount() { return lErrorCount; }

    @Column2(name = "backup_set")
    private String sBackupSet;

    public String getBackupSet() { return sBackupSet; }

    public RestoreJobSummary$Row setBackupSet(String s) { sBackupSet = s; return this; }

    @Column2(name = "backup_set_name")
    private String sBackupSetName;

    public String getBackupSetName() { return sBackupSetName; }

    public RestoreJobSummary$Row setBackupSetName(String s) { sBackupSetName = s; return this; }

    @Column2(name = "destination")
    private String sDestination;

    public String getDestination() { return sDestination; }

    public RestoreJobSummary$Row setDestination(String s) { sDestination = s; return this; }

    @Column2(name = "destination_name")
    private String sDestinationName;

    public String getDestinationName() { return sDestinationName; }

    public RestoreJobSummary$Row setDestinationName(String s) { sDestinationName = s; return this; }

    @Column2(name = "status")
    private String sStatus;

    public String getStatus() { return sStatus; }

    @Column2(name = "restore_uncompress_size")
    private long lRestoreUncompressSize;

    public long getRestoreUncompressSize() { return lRestoreUncompressSize; }

    @Column2(name = "run_version")
    private String sRunVersion;

    public String getRunVersion() { return sRunVersion; }

    /**
     * searchPaged and countFiltered use this column as an equality filter when they are given a
     * non-null Boolean.
     */
    @Column2(name = "server_run")
    private boolean bServerRun;

    public boolean isServerRun() { return bServerRun; }

    public RestoreJobSummary$Row setServerRun(boolean b) { bServerRun = b; return this; }

    @Column2(name = "report_generated")
    private boolean bReportGenerated;

    public boolean isReportGenerated() { return bReportGenerated; }

    /**
     * useDefault gives this column a declared default of false; the two host columns below default
     * to an empty string.
     */
    @Column2(name = "run_direct", useDefault = true, defaultValue = "false")
    private boolean bRunDirect;

    public boolean isRunDirect() { return bRunDirect; }

    @Column2(name = "started_host", useDefault = true, defaultValue = "")
    private String sStartedHost;

    public String getStartedHost() { return sStartedHost; }

    @Column2(name = "ended_host", useDefault = true, defaultValue = "")
    private String sEndedHost;

    public String getEndedHost() { return sEndedHost; }

    /**
     * Leaves every field at its Java default, for building partial rows that serve as query
     * parameters.
     */
    public RestoreJobSummary$Row()
    {
    }

    public RestoreJobSummary$Row(RestoreJobSummaryRecord record) {
        this();
        // The login name is normalized through the loaded users list before it is stored; every
        // other field is copied as given.
        this.sLoginName = ServerConfig.loadUsersXml().normalizeLoginName(record.getLoginName());
        this.sRestoreJob = record.getRestoreJob();
        this.sIP = record.getIp();
        this.lStartTime = record.getStartTime();
        this.lEndTime = record.getEndTime();
        this.lLastAccessTime = record.getLastAccessTimeMillis();
        this.lRestoreSize = record.getRestoreSize();
        this.lRestoreFileNo = record.getRestoreFileCount();
        this.lErrorCount = record.getErrorCount();
        this.sBackupSet = record.getBackupSet();
        this.sBackupSetName = record.getBackupSetName();
        this.sDestination = record.getDestination();
        this.sDestinationName = record.getDestinationName();
        this.sStatus = record.getStatus();
        this.lRestoreUncompressSize = record.getRestoreUncompressSize();
        this.sRunVersion = record.getRunVersion();
        this.bServerRun = record.isServerRun();
        this.bReportGenerated = record.isReportGenerated();
        this.bRunDirect = record.isRunDirect();
        this.sStartedHost = record.getStartedHost();
        this.sEndedHost = record.getEndedHost();
    }

    @Override
    public String toString()
    {
        // Joins all 21 fields with commas in declaration order, with no quoting; a null string
        // prints as the text null.
        return sLoginName + "," + sRestoreJob + "," + sIP + "," + lStartTime + "," + lEndTime + "," + lLastAccessTime + "," + lRestoreSize + ","
                + lRestoreFileNo + "," + lErrorCount + "," + sBackupSet + "," + sBackupSetName + "," + sDestination + ","
                + sDestinationName + "," + sStatus + "," + lRestoreUncompressSize + "," + sRunVersion + "," + bServerRun + "," + bReportGenerated + ","
                + bRunDirect + "," + sStartedHost + "," + sEndedHost;
    }

    /**
     * The start day of a distinct-start-date row (days since the table's epoch): the
     * start_date_time value those queries read into the start_time field (columnTypes lStartTime).
     */
    public long getStartDay() {
        // For a distinct-start-date row, a start_time 90000000 ms after epochTime is read back
        // here as 1.
        return lStartTime;
    }
}

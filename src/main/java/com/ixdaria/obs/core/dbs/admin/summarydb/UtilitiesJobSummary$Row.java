/*
 * Holds one UtilitiesJob table row. Its LoginName, Type and JobID columns are NOT_NULL and form
 * the table's unique key. Every setter returns the row itself, so callers can chain calls when
 * building rows to save or partial rows used as query parameters. LoginName and LastAccess can be
 * written but have no getters here.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;

public class UtilitiesJobSummary$Row extends com.ixdaria.afc.db.sqlite.Row2
{
    @Column2(name = "LoginName", constraint = IConstraint$Column.NOT_NULL)
    private String sLoginName;

    public UtilitiesJobSummary$Row setLoginName(String s) { sLoginName = s; return this; }

    @Column2(name = "JobID", constraint = IConstraint$Column.NOT_NULL)
    private String sJobID;

    public String getJobID() { return sJobID; }

    public UtilitiesJobSummary$Row setJobID(String s) { sJobID = s; return this; }

    /**
     * countJobs leaves out rows whose Type is openDirect.
     */
    @Column2(name = "Type", constraint = IConstraint$Column.NOT_NULL)
    private String sType;

    public String getType() { return sType; }

    public UtilitiesJobSummary$Row setType(String s) { sType = s; return this; }

    @Column2(name = "BSetID")
    private String sBSetID;

    public String getBSetID() { return sBSetID; }

    public UtilitiesJobSummary$Row setBSetID(String s) { sBSetID = s; return this; }

    @Column2(name = "LogFileName")
    private String sLogFileName;

    public String getLogFileName() { return sLogFileName; }

    public UtilitiesJobSummary$Row setLogFileName(String s) { sLogFileName = s; return this; }

    @Column2(name = "ClientMachineID")
    private String sClientMachineID;

    public String getClientMachineID() { return sClientMachineID; }

    public UtilitiesJobSummary$Row setClientMachineID(String s) { sClientMachineID = s; return this; }

    /**
     * saveJob keeps the earlier of the stored and the new start time, and countJobs applies both
     * of its time bounds to this column.
     */
    @Column2(name = "StartTime")
    private long lStartTime;

    public long getStartTime() { return lStartTime; }

    public UtilitiesJobSummary$Row setStartTime(long l) { lStartTime = l; return this; }

    /**
     * saveJob keeps the later of the stored and the new end time.
     */
    @Column2(name = "EndTime")
    private long lEndTime;

    public long getEndTime() { return lEndTime; }

    public UtilitiesJobSummary$Row setEndTime(long l) { lEndTime = l; return this; }

    @Column2(name = "LastAccess")
    private long lLastAccess;

    public UtilitiesJobSummary$Row setLastAccess(long l)
    {
        lLastAccess = l;
        return this;
    }
}

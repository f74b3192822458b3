/*
 * Holds one report row whose key lives in the ReportRecord base, and takes one of two shapes
 * depending on the constructor used. The WelcomeEmailReport constructors fill owner, the four
 * string values and number, and leave every job column at its empty-string initializer with
 * showEmail false. The job constructor sets owner to null and fills only the job columns, so the
 * four value getters then return null and getNumber returns 0. Only the welcome-side fields have
 * setters; the job columns are fixed once built.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;
import com.ixdaria.cbs.core.rpt.individual.WelcomeEmailReport;

public class ReportRow extends ReportRecord
{
    /**
     * Report that built this row; it is final, so each constructor must assign it, and the job
     * constructor assigns null.
     */
    final WelcomeEmailReport owner;

    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private long number;

    /**
     * Blank row for the given report: the key and all four values are empty strings and number is
     * 0, via the full constructor.
     */
    public ReportRow(WelcomeEmailReport owner)
    {
        this(owner, "", "", "", "", "", 0);
    }

    /**
     * logonName becomes the inherited record key that getUserName later reads back; the remaining
     * arguments go, in order, to firstValue through fourthValue and number.
     */
    public ReportRow(WelcomeEmailReport owner, String logonName, String ownerName, String parentName, String email, String created, long number)
    {
        super(logonName);
        this.owner = owner;
        this.firstValue = ownerName;
        this.secondValue = parentName;
        this.thirdValue = email;
        this.fourthValue = created;
        this.number = number;
    }

    public String getFirstValue()
    {
        return firstValue;
    }

    public void setFirstValue(String firstValue)
    {
        this.firstValue = firstValue;
    }

    public String getSecondValue()
    {
        return secondValue;
    }

    public void setSecondValue(String secondValue)
    {
        this.secondValue = secondValue;
    }

    public String getThirdValue()
    {
        return thirdValue;
    }

    public void setThirdValue(String thirdValue)
    {
        this.thirdValue = thirdValue;
    }

    public String getFourthValue()
    {
        return fourthValue;
    }

    public void setFourthValue(String fourthValue)
    {
        this.fourthValue = fourthValue;
    }

    public long getNumber()
    {
        return number;
    }

    public void setNumber(long number)
    {
        this.number = number;
    }

    /*
     * The backup job list report's row (007 BackupJobListReport: one row per backup job). The
     * name is used in both roles; the job columns below are filled only by this constructor.
     */
    private String backupReportUrl = "";
    private String alias = "";
    private String email = "";
    private String city = "";
    private String userOwner = "";
    private String backupSetID = "";
    private String backupSetName = "";
    private String jobID = "";
    private String duration = "";
    private String status = "";
    private String size = "";
    private String destinationID = "";
    /**
     * The only primitive job column, so it has no initializer; rows from the welcome constructors
     * keep it false.
     */
    private boolean showEmail;
    private String destinationName = "";
    private String lastSuccessfulBackup = "";
    private String statusKey = "";

    /**
     * A backup job row, keyed by the user name; the arguments in the order BackupJobListReport
     * passes them (the report URL first, "" when the job has no downloadable report link).
     */
    public ReportRow(String backupReportUrl, String userName, String alias, String email, String city, String userOwner,
                     String backupSetID, String backupSetName, String jobID, String duration, String status, String size,
                     String destinationID, boolean showEmail, String destinationName, String lastSuccessfulBackup, String statusKey)
    {
        // The user name is kept only as the inherited key, not in a field of this class;
        // getUserName returns it through getKey.
        super(userName);
        // Job rows belong to no WelcomeEmailReport, but the final field still needs a value on
        // this path.
        this.owner = null;
        this.backupReportUrl = backupReportUrl;
        this.alias = alias;
        this.email = email;
        this.city = city;
        this.userOwner = userOwner;
        this.backupSetID = backupSetID;
        this.backupSetName = backupSetName;
        this.jobID = jobID;
        this.duration = duration;
        this.status = status;
        this.size = size;
        this.destinationID = destinationID;
        this.showEmail = showEmail;
        this.destinationName = destinationName;
        this.lastSuccessfulBackup = lastSuccessfulBackup;
        this.statusKey = statusKey;
    }

    public String getBackupReportUrl() { return backupReportUrl; }
    public String getUserName() { return getKey(); }
    public String getAlias() { return alias; }
    public String getEmail() { return email; }
    public String getCity() { return city; }
    public String getUserOwner() { return userOwner; }
    public String getBackupSetID() { return backupSetID; }
    public String getBackupSetName() { return backupSetName; }
    public String getJobID() { return jobID; }
    public String getDuration() { return duration; }
    public String getStatus() { return status; }
    public String getSize() { return size; }
    public String getDestinationID() { return destinationID; }
    public boolean isShowEmail() { return showEmail; }
    public String getDestinationName() { return destinationName; }
    public String getLastSuccessfulBackup() { return lastSuccessfulBackup; }
    public String getStatusKey() { return statusKey; }
}

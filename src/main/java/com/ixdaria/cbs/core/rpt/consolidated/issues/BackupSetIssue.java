/*
 * Immutable record of one backup-set problem row: the event label, user name, set name, formatted
 * creation date and a whole-day count, keyed by the id passed to ReportItem.
 */
package com.ixdaria.cbs.core.rpt.consolidated.issues;

import com.ixdaria.cbs.core.rpt.ReportItem;

public class BackupSetIssue extends ReportItem
{
    private String event;
    private String user;
    private String backupSetName;
    private String creationDate;
    /**
     * Whole days since the set's last backup job as computed by the report; it is 0 when no last
     * job is known, and the report then shows "--".
     */
    private int days;

    public BackupSetIssue(String id, String event, String user, String backupSetName, String creationDate, int days)
    {
        super(id);
        this.event = event;
        this.user = user;
        this.backupSetName = backupSetName;
        this.creationDate = creationDate;
        this.days = days;
    }

    public String getEvent()
    {
        return event;
    }

    public String getUser()
    {
        return user;
    }

    public String getBackupSetName()
    {
        return backupSetName;
    }

    public String getCreationDate()
    {
        return creationDate;
    }

    public int getDays()
    {
        return days;
    }
}

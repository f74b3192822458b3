/*
 * Holds one row of the inactive backup set report: the user, the backup set name, the last backup
 * start time in epoch milliseconds, and the notification day count. The record key is passed to
 * the superclass. InactiveBackupSetReport reads it back through the getters.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;

public class InactiveBackupSetEntry extends ReportRecord
{
    private String userName;
    private String backupSetName;
    private long lastBackupTime;
    private int notificationDays;
    /**
     * Back-reference to the report that created this entry. It is set once in the constructor and
     * is visible only within the package.
     */
    final InactiveBackupSetReport report;

    public InactiveBackupSetEntry(InactiveBackupSetReport report, String obsKey, String userName, String backupSetName, long lastBackupTime, int notificationDays)
    {
        super(obsKey);
        this.report = report;
        this.userName = userName;
        this.backupSetName = backupSetName;
        this.lastBackupTime = lastBackupTime;
        this.notificationDays = notificationDays;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getBackupSetName()
    {
        return backupSetName;
    }

    public long getLastBackupTime()
    {
        return lastBackupTime;
    }

    public int getNotificationDays()
    {
        return notificationDays;
    }
}

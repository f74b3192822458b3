/*
 * Holds a backup set, the result of its getProjectInfo(), a caller-supplied map of extras, and a
 * backup time in epoch milliseconds. The constructor reads the time from the "BACKUP_STATISTICS"
 * property stored under the set's ID and parses it with the pattern yyyy-MM-dd-HH-mm-ss.
 * refreshBackupTime later overwrites that value with the current clock.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.Date;
import java.util.HashMap;

public class BackupStatistics
{
    public BackupStatistics(BackupSet backupSet, HashMap extras)
    {
        // With a null backup set, projectInfo is also null, so the property lookup below is
        // skipped and backupTime ends at 0.
        this.projectInfo = backupSet != null ? backupSet.getProjectInfo() : null;
        this.backupSet = backupSet;
        this.extras = extras;
        try
        {
            if (this.backupSet != null && this.projectInfo != null)
            {
                String date = this.projectInfo.getPropertyStore().getProperty("BACKUP_STATISTICS", this.backupSet.getID());

                Date theDate = DateUtil.parse(date, "yyyy-MM-dd-HH-mm-ss");
                // When parse returns null, backupTime keeps the field default of 0. An exception
                // from the lookup or the parse is caught below and also gives 0.
                if (theDate != null)
                    this.backupTime = theDate.getTime();
            }
            else
                this.backupTime = 0;
        }
        catch (Throwable t)
        {
            this.backupTime = 0;
        }
    }

    public OsUtil getProjectInfo()
    {
        return this.projectInfo;
    }

    public BackupSet getBackupSet()
    {
        return this.backupSet;
    }

    public void setBackupSet(BackupSet backupSet)
    {
        this.backupSet = backupSet;
    }

    public HashMap getExtras()
    {
        return this.extras;
    }

    public long getBackupTime()
    {
        return this.backupTime;
    }

    public void refreshBackupTime()
    {
        this.backupTime = System.currentTimeMillis();
    }

    /**
     * Milliseconds since the epoch. A value of 0 means no stored time could be read.
     */
    private long    backupTime;
    private OsUtil  projectInfo;
    private BackupSet backupSet;

    private HashMap  extras;
}

/*
 * A BackupRecord built from a backup set and one log file's dates rather than parsed columns.
 * BackupReport.createRecord passes the file's date string as jobName, its parsed time as startTime
 * and its last-modified time as endTime.
 */
package com.ixdaria.obx.rpt;

import java.util.Date;

public class PlaceholderBackupRecord extends BackupRecord
{
    protected PlaceholderBackupRecord(String setId, String setName, String setType, String jobName, long startTime, long endTime)
    {
        // An epoch timestamp marks that no log line supplied a time. The destination fields and
        // status keep BackupRecord's defaults: "" and UNKNOWN.
        timestamp = new Date(0);
        bsetId = setId;
        bsetName = setName;
        bsetType = setType;
        this.jobName = jobName;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

/*
 * Supplies START_TIME_DESC, a shared comparator for backup and restore records. It hands the
 * inherited compareRecords each pair's start time, end time and timestamp, then backup set name,
 * then destination or source name, with a label for each step. RecordReport.loadSummaries sorts
 * restore records with it before paging.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.RecordComparator;

import java.util.Comparator;

/**
 * A collection of Comparators used to sort reports sensibly.
 */
public class ReportComparators extends RecordComparator
{

    /**
     * Sort by start time, descending.
     */

    public static final Comparator<Object> START_TIME_DESC = new Comparator<Object>()
    {
        @Override
        public int compare(Object obj1, Object obj2)
        {
            // checkBothNotNull runs on both arguments before any type check.
            RecordComparator.checkBothNotNull(obj1, obj2, "cmpStartTimeDesc");

            // Both arguments must be the same kind; a backup record paired with a restore record,
            // or any other type, falls through and throws.
            if(obj1 instanceof BackupRecord && obj2 instanceof BackupRecord)
            {
                BackupRecord t = (BackupRecord)obj1;
                BackupRecord u = (BackupRecord)obj2;
                return ReportComparators.compareRecords(t.getStartTime(), u.getStartTime(), t.getEndTime(), u.getEndTime(), t.getTimestamp(), u.getTimestamp(), "cmpStartTimeDesc.BackupRecord.Time", t.getBsetName(), u.getBsetName(), "cmpStartTimeDesc.BackupRecord.BSetName", t.getDestName(), u.getDestName(), "cmpStartTimeDesc.BackupRecord.DestinationName");
            }
            else if(obj1 instanceof RestoreRecord && obj2 instanceof RestoreRecord)
            {
                RestoreRecord t = (RestoreRecord)obj1;
                RestoreRecord u = (RestoreRecord)obj2;
                // Restore records use the source name where backup records use the destination
                // name.
                return ReportComparators.compareRecords(t.getStart(), u.getStart(), t.getEnd(), u.getEnd(), t.getTimestamp(), u.getTimestamp(), "cmpStartTimeDesc.RestoreRecord.Time", t.getBsetName(), u.getBsetName(), "cmpStartTimeDesc.RestoreRecord.BSetName", t.getSourceName(), u.getSourceName(), "cmpStartTimeDesc.RestoreRecord.SourceName");
            }
            else
            {
                throw new RuntimeException("[cmpStartTimeDesc] Type does not match");
            }
        }
    };
}

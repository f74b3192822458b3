/*
 * Compares two backup records or two restore records for the descending start-time comparator by
 * handing the paired values of both records to compareUsage. Both arguments must be non-null and
 * belong to the same record family. compareUsage first receives the start, end and modified times.
 * It then receives the backup set names, then either the destination names for backups or the
 * source names for restores, with each group followed by a label string.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class StartTimeDescComparator implements Comparator 
{
    @Override
    public int compare (final Object o1, final Object o2) 
    {
        // Both arguments and a tag go to checkNotNull before any type test or cast.
        UsageComparators.checkNotNull(o1, o2, "cmpStartTimeDesc");

        // instanceof also accepts subclasses of either record type.
        if (o1 instanceof BackupRecord &&
            o2 instanceof BackupRecord)
        {
            BackupRecord backupRecord1 = (BackupRecord) o1;
            BackupRecord backupRecord2 = (BackupRecord) o2;

            return RecordComparators.compareUsage(backupRecord1.getStartTime(),
                                                  backupRecord2.getStartTime(),
                                                  backupRecord1.getEndTime(),
                                                  backupRecord2.getEndTime(),
                                                  backupRecord1.getModified(),
                                                  backupRecord2.getModified(),
                                                  "cmpStartTimeDesc.BackupRecord.Time",
                                                  backupRecord1.getBsetName(),
                                                  backupRecord2.getBsetName(),
                                                  "cmpStartTimeDesc.BackupRecord.BSetName",
                                                  backupRecord1.getDestinationName(),
                                                  backupRecord2.getDestinationName(),
                                                  "cmpStartTimeDesc.BackupRecord.DestinationName");
        }   
        else
        if (o1 instanceof RestoreRecord &&
            o2 instanceof RestoreRecord)
        {
            RestoreRecord restoreRecord1 = (RestoreRecord) o1;
            RestoreRecord restoreRecord2 = (RestoreRecord) o2;

            return RecordComparators.compareUsage(restoreRecord1.getStartTime(),
                                                  restoreRecord2.getStartTime(),
                                                  restoreRecord1.getEndTime(),
                                                  restoreRecord2.getEndTime(),
                                                  restoreRecord1.getModified(),
                                                  restoreRecord2.getModified(),
                                                  "cmpStartTimeDesc.RestoreRecord.Time",
                                                  restoreRecord1.getBsetName(),
                                                  restoreRecord2.getBsetName(),
                                                  "cmpStartTimeDesc.RestoreRecord.BSetName",
                                                  restoreRecord1.getSourceName(),
                                                  restoreRecord2.getSourceName(),
                                                  "cmpStartTimeDesc.RestoreRecord.SourceName");
        }   
        else
        {
            // A backup record paired with a restore record, or any other type, throws. A list that
            // mixes record kinds therefore cannot be sorted with this comparator.
            throw new RuntimeException("[cmpStartTimeDesc] Type does not match");
        }
    }
}

/*
 * Cache of storage alert summaries: createEntry parses each stored line into a BackupLogRecord
 * that carries the cache's current dirty flag, and resetState returns the summary name.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class StorageAlertReport extends ExpiringRecordCache
{
    @Override
    protected RecordEntry createEntry(File logFile, String [] line) throws RecordParseException
    {
        BackupLogRecord record = new BackupLogRecord(context, logFile, line);
        record.setDirty(dirty);

        return record;
    }

    /**
     * This method returns the name of this summary.
     */
    @Override
    public String resetState()
    {
        return "StorageAlertSummary";
    }
}

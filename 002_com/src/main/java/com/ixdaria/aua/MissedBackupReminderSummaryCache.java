/*
 * Expiring cache for MissedBackupReminderSummary log records. createRecord turns each line's
 * fields into a MissedBackupReminderSummaryEntry that uses the inherited report context, and then
 * hands it the cache's logger.
 */
package com.ixdaria.aua;

import com.ixdaria.gsuite.ExpiringCache;
import java.io.File;

/**
 * <pre>
 * Caching strategy for MissedBackupReminderSummary log files
 * </pre>
 * 
 */
public class MissedBackupReminderSummaryCache extends ExpiringCache
{
    @Override
    protected ReportRecord createRecord(File file, String[] fields) throws ReportParseException
    {
        MissedBackupReminderSummaryEntry entry = new MissedBackupReminderSummaryEntry(context, file, fields);
        entry.setLogger(logger);
        return entry;
    }

    @Override
    public String getCacheName()
    {
        return "MissedBackupReminderSummary";
    }
}

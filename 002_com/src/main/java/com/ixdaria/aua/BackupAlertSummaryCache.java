/*
 * Expiring cache for BackupAlertSummary log records. Each parsed line's fields become a
 * BackupAlertSummaryEntry that shares the cache's inherited report context, and the entry then
 * gets the cache's logger.
 */
package com.ixdaria.aua;

import com.ixdaria.gsuite.ExpiringCache;
import java.io.File;

/**
 * <pre>
 * Caching strategy for BackupAlertSummary log files
 * </pre>
 * 
 */
public class BackupAlertSummaryCache extends ExpiringCache
{
    @Override
    protected ReportRecord createRecord(File file, String[] fields) throws ReportParseException
    {
        BackupAlertSummaryEntry entry = new BackupAlertSummaryEntry(context, file, fields);
        entry.setLogger(logger);
        return entry;
    }

    @Override
    public String getCacheName()
    {
        return "BackupAlertSummary";
    }
}

/*
 * Cache of restore drill summaries: createEntry parses each stored line into a
 * RestoreDrillSummaryRecord that carries the cache's current dirty flag, and resetState returns
 * the summary name.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class RestoreDrillReport extends ExpiringRecordCache
{
    @Override
    protected RecordEntry createEntry(File logFile, String [] line) throws RecordParseException
    {
        RestoreDrillSummaryRecord record = new RestoreDrillSummaryRecord(context, logFile, line);
        record.setDirty(dirty);

        return record;
    }

    /**
     * This method returns the name of this summary.
     */
    @Override
    public String resetState()
    {
        return "RestoreDrillSummary";
    }
}

/*
 * Record cache named "StorageAlertSummary" whose parseRecord builds a StorageAlertRecord from one
 * file's lines with the inherited core context, owned by the inherited logger; parse errors
 * propagate.
 */
package com.ixdaria.cbs;

import java.io.File;

public class StorageAlertReport extends AbstractRecordCache
{
	
    protected StorageAlertRecord createRecord(File file, String[] lines) throws RecordParseException
    {
        StorageAlertRecord record = new StorageAlertRecord(core, file, lines);
        record.setOwner(logger);
        return record;
    }

    @Override
    public String getReportName()
    {
        return "StorageAlertSummary";
    }

    @Override
    protected RecordEntry parseRecord(File file, String[] lines) throws RecordParseException
    {
        return createRecord(file, lines);
    }
}

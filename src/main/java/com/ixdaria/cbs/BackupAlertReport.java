/*
 * Record cache named "BackupAlertSummary"; parseRecord delegates to createRecord, which builds a
 * BackupAlertRecord from a file's lines with the inherited core context and sets the inherited
 * logger as its owner.
 */
package com.ixdaria.cbs;

import java.io.File;

/**
 * Record cache of the backup alert summary.
 */
public class BackupAlertReport extends AbstractRecordCache
{
    protected BackupAlertRecord createRecord(File file, String[] lines) throws RecordParseException
    {
        BackupAlertRecord record = new BackupAlertRecord(core, file, lines);
        record.setOwner(logger);
        return record;
    }

    @Override
    public String getReportName()
    {
        return "BackupAlertSummary";
    }

    @Override
    protected RecordEntry parseRecord(File file, String[] lines) throws RecordParseException
    {
        return createRecord(file, lines);
    }
}

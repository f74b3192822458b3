/*
 * Record cache named "MissedBackupReminderSummary" whose parseRecord delegates to createRecord,
 * which builds a MissedBackupReminderRecord from a file's lines with the inherited core context
 * and the inherited logger as owner; parse errors from the record reach the caller unchanged.
 */
package com.ixdaria.cbs;

import java.io.File;

/**
 * Record cache of the missed backup reminder summary.
 */
public class MissedBackupReminderReport extends AbstractRecordCache
{
	
    protected MissedBackupReminderRecord createRecord(File file, String[] lines) throws RecordParseException
    {
        MissedBackupReminderRecord record = new MissedBackupReminderRecord(core, file, lines);
        record.setOwner(logger);
        return record;
    }

    @Override
    public String getReportName()
    {
        return "MissedBackupReminderSummary";
    }

    @Override
    protected RecordEntry parseRecord(File file, String[] lines) throws RecordParseException
    {
        return createRecord(file, lines);
    }
}

/*
 * Record cache named "RestoreDrillSummary" whose parseRecord builds a RestoreDrillRecord from one
 * file's lines with the inherited core context, owned by the inherited logger; parse errors
 * propagate.
 */
package com.ixdaria.cbs;

import java.io.File;

public class RestoreDrillReport2 extends AbstractRecordCache
{
	
    protected RestoreDrillRecord createRecord(File file, String[] lines) throws RecordParseException
    {
        RestoreDrillRecord record = new RestoreDrillRecord(core, file, lines);
        record.setOwner(logger);
        return record;
    }

    @Override
    public String getReportName()
    {
        return "RestoreDrillSummary";
    }

    @Override
    protected RecordEntry parseRecord(File file, String[] lines) throws RecordParseException
    {
        return createRecord(file, lines);
    }
}

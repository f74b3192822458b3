/*
 * Keeps the record table for storage alert runs, in the same way as the restore drill report:
 * writeRecord adds a StorageAlertSummary keyed by the decimal run time under the table's lock.
 * createRecord rebuilds StorageAlertSummary objects from stored fields and attaches this report's
 * logger.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.RecordEntry;
import com.ixdaria.cbs.RecordParseException;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.File;
import java.util.Date;

public class StorageAlert extends ReportBase
{
    // Constructor
    public StorageAlert(AbstractCommandInfo cmdInfo, File file, EventDispatcher logger)
    {
        super(cmdInfo, file, "StorageAlert", logger);
    }

    @Override
    protected RecordEntry createRecord(File f, String[] fa) throws RecordParseException
    {
        StorageAlertSummary sasr = new StorageAlertSummary(commandInfo, f, fa);
        sasr.setLogger(logger);
        return sasr;
    }

    @Override
    public String getSummaryName()
    {
        return "StorageAlertSummary";
    }

    public static String toText(long time)
    {
        return Long.toString(time);
    }

    @SuppressWarnings("resource")
	public void writeRecord(long time)
    {
        synchronized (getRecordTable())
        {
            // The creation time is now, while the passed time becomes the record's job time.
            StorageAlertSummary sas = new StorageAlertSummary(commandInfo, getFolder(), new Date(), time, logger);
            getRecordTable().addRecord(toText(time), sas);
        }
    }
}

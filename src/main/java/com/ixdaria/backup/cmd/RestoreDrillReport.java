/*
 * Keeps the record table of restore drill report runs: writeRecord stores a RestoreDrillSummary
 * keyed by the run time, createRecord rebuilds summaries from stored fields, and
 * getRemainingMillis uses the last record time to say how long until the next run is due.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.RecordEntry;
import com.ixdaria.cbs.RecordParseException;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.File;
import java.util.Date;

public class RestoreDrillReport extends ReportBase
{
    // Constructor
    public RestoreDrillReport(AbstractCommandInfo cmdInfo, File file, EventDispatcher logger)
    {
        super(cmdInfo, file, "RestoreDrillReport", logger);
    }

    /**
     * Returns 0 both when there is no last record (-1) and when the period has already expired;
     * e.g. frequency 1 gives 3,600,000 ms, and a record 1,000,000 ms old leaves 2,600,000.
     */
    public long getRemainingMillis(int frequency)
    {
        long remaining = 0;

        long hour = 3600 * 1000; //millisecond for an hour
        long freq = frequency * hour;
        long nextIpcFileTime = getLastRecordTime();

        if (nextIpcFileTime != -1L)
        {
            if (!CalendarUtil.isExpired(nextIpcFileTime, freq))
            {
                long ipcFileTime = nextIpcFileTime;
                remaining = ipcFileTime + freq - System.currentTimeMillis();
            }
            else
            {
                remaining = 0;
            }
        }

        return remaining;
    }

    @Override
    protected RecordEntry createRecord(File f, String[] fa) throws RecordParseException
    {
        RestoreDrillSummary rdsr = new RestoreDrillSummary(commandInfo, f, fa);
        rdsr.setLogger(logger);
        return rdsr;
    }

    @Override
    public String getSummaryName()
    {
        return "RestoreDrillSummary";
    }

    public static String toText(long time)
    {
        return Long.toString(time);
    }

    public void writeRecord(long time)
    {
        // Synchronized on the table so concurrent writers add their records one at a time.
        synchronized (getRecordTable())
        {
            RestoreDrillSummary rds = new RestoreDrillSummary(commandInfo, getFolder(), new Date(), time, logger);
            getRecordTable().addRecord(toText(time), rds);
        }
    }
}

/*
 * Collects per-job usage rows in a sorted concurrent map keyed by login name, date and job ID, and
 * sends them to ServerConfig.addComputerInfo each time the scheduler calls execute. recordMessage
 * and recordEnd are synchronized with each other and merge into the row for their key. execute
 * runs without that lock and relies on the map's concurrency instead. A row stays in the map until
 * it has an end time and has been stored without an SQLException, so rows of running jobs are sent
 * again on every run.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.job.AbstractScheduledJob;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.summarydb.UtilitiesJobSummary;
import com.ixdaria.obs.core.dbs.admin.summarydb.UtilitiesJobSummary$Row;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Queues Utilities usage information in concurrent in-memory map,
 * then writes the rows to AdminDB UtilitiesJobSummary when the job runs.
 *
 */
public class UtilitiesJobSummaryJob extends AbstractScheduledJob
{
    private final ConcurrentSkipListMap<String, UtilitiesJobSummary$Row> rowsByKey
            = new ConcurrentSkipListMap<String, UtilitiesJobSummary$Row>();


    /**
     * Joins the three parts with plus signs: u1, d1 and j1 give u1+d1+j1.
     */
    private static String buildKey(String aLoginName, String aDate, String aJobId)
    {
        StringBuilder key = new StringBuilder();
        key.append(aLoginName);
        key.append("+");
        key.append(aDate);
        key.append("+");
        key.append(aJobId);
        return key.toString();
    }

    public boolean isEnabled() {
        // always run
        return true;
    }

    /**
     * Any time
     */
    public boolean isScheduledTime() {
        return true;
    }


    /**
     * @param aLoginName - key part 1
     * @param aDate - key part 2
     * @param aJobId - key part 3
     */
    public synchronized void recordMessage(String aLoginName, String aDate, String aJobId, String aBucketId)
    {
        long now = System.currentTimeMillis();

        String key = buildKey(aLoginName, aDate, aJobId);
        UtilitiesJobSummary$Row row = rowsByKey.get(key);
        // The status time is set only when the key is first seen; later calls keep the existing
        // row's value.
        if (row == null) {
            row = new UtilitiesJobSummary$Row().setLoginName(aLoginName).setDate(aDate).setJobId(aJobId).setStatusTime(now);
        }
        // Each setter's return value is kept and chained. Resetting the timestamp to 0 marks the
        // job as running again, so a message arriving after recordEnd keeps the row from being
        // removed.
        row = row.setSourceTime(now).setTimestamp(0);

        if (aBucketId != null && !"".equals(aBucketId)) {
            String oldBucketIdString = row.getBucketId();
            // Bucket IDs accumulate as a comma-separated list and repeats are kept: old b1 plus
            // new b2 gives b1,b2.
            String newBucketIdString = (oldBucketIdString == null || "".equals(oldBucketIdString)) ? aBucketId : oldBucketIdString + "," + aBucketId;
            row = row.setBucketId(newBucketIdString);
        }
        storeRow(row, key);

        return;
    }


    /**
     * For storing completion time.
     *
     * @param aLoginName
     * @param aDate
     * @param aJobId
     */
    public synchronized void recordEnd(String aLoginName, String aDate, String aJobId)
    {
        long now = System.currentTimeMillis();

        String key = buildKey(aLoginName, aDate, aJobId);
        UtilitiesJobSummary$Row row = rowsByKey.get(key);
        if (row == null) {
            row = new UtilitiesJobSummary$Row().setLoginName(aLoginName).setDate(aDate).setJobId(aJobId).setStatusTime(now);
        }
        // A nonzero timestamp marks the job as ended, which lets execute drop the row after it is
        // stored.
        row = row.setSourceTime(now).setTimestamp(now);

        storeRow(row, key);
        return;
    }


    private void storeRow(UtilitiesJobSummary$Row aRow, String aKey)
    {
        // Rows with a null row object, a null key or an empty key are dropped without being
        // stored.
        if (aRow == null || aKey == null || StringUtil.isEqual("", aKey)) {
            return;
        }
        rowsByKey.put(aKey, aRow);
        return;
    }


    /**
     * Run by the scheduler with this job's configured interval.
     */
    public void execute()
    {
        if (rowsByKey == null || rowsByKey.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, UtilitiesJobSummary$Row>> entryIterator = rowsByKey.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, UtilitiesJobSummary$Row> entry = entryIterator.next();
            try {
                ServerConfig.addComputerInfo(entry.getValue());
            }
            catch (SQLException e) {
                // will try again later
                continue;
            }

            // rows of ended jobs are no longer kept once stored
            if (entry.getValue().getTimestamp() > 0) {
                // The two-argument remove deletes the entry only if the key still maps to this
                // row. A row replaced by a concurrent record call during the run is therefore kept
                // for the next run.
                rowsByKey.remove(entry.getKey(), entry.getValue());
            }
        }
        return;
    }
}

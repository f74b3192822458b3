package com.ixdaria.obx.rpt;

import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.cbs.LogEntry;
import com.ixdaria.cbs.ParseException2;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A report of the backups.
 */
public class BackupReport extends AbstractReport<ReportRecord>
{
    /**
     * Constructs a backup report instance.<br>
     * <br>
     * Its statistics are kept in the folder &lt;reportDir&gt;/statistics/&lt;setId&gt;.
     *
     * @param reportDir <code>File</code> object of the parent folder of the report folders.
     * @param setId     Name of the report folder under the statistics folder.
     * @param setting   The LogEventBroadcaster of this report.
     */
    public BackupReport(File reportDir, String setId, LogEventBroadcaster setting)
    {
        super(reportDir, setId, setting);
    }

    /**
     * The v10 form: records are filed under the "Backup" log subdirectory (as RecordReport files
     * restore records under "Restore").
     */
    public BackupReport(File reportDir, LogEventBroadcaster setting)
    {
        this(reportDir, "Backup", setting);
        this.logSubDir = "Backup";
    }

    @Override
    protected ReportRecord createRecord(String setId, String setName, String setType, String date, long timestamp, long lastModified)
    {
        // Set folder entries become placeholder records: the date string is used as the job name.
        return new PlaceholderBackupRecord(setId, setName, setType, date, timestamp, lastModified);
    }

    /**
     * Compare the given vector of records with input record to be added and determine whether the
     * input record would be a duplicate.
     *
     * @param records Records already found.
     * @param record  Record to check.
     * @return True if a record with the same backup set ID and job name exists.
     */
    @Override
    protected boolean isDuplicate(Vector<ReportRecord> records, ReportRecord record)
    {
        // Only BackupRecord inputs can be duplicates; anything else is always accepted.
        if (records == null || records.isEmpty() || !(record instanceof BackupRecord)) {
            return false;
        }

        boolean isDuplicate = false;

        for (ReportRecord r : records) {
            if (!(r instanceof BackupRecord)) {
                continue;
            }

            // Matches on set ID and job name only, not destination, so one destination per job is
            // kept here.
            if (StringUtil.isEqual(((BackupRecord) r).getBsetId(), ((BackupRecord) record).getBsetId()) &&
                    StringUtil.isEqual(((BackupRecord) r).getJobName(), ((BackupRecord) record).getJobName())) {
                isDuplicate = true;
                break;
            }
        }

        return isDuplicate;
    }

    @Override
    protected ReportRecord parseEntry(File file, String[] line) throws ParseException2
    {
        // Each record gets the report's settings after parsing.
        ReportRecord record = new BackupRecord(file, line);
        record.setSettings(settings);

        return record;
    }

    /**
     * Get the name of the Report.
     *
     * @return The name of the Report.
     */
    @Override
    public String getReportName()
    {
        return "BackupReport";
    }

    /**
     * Parts are joined with "+", e.g. ("2013-06-24", "1", "job", "d") gives "2013-06-24+1+job+d";
     * parts containing "+" can make keys ambiguous.
     */
    public static String makeKey(String timestamp, String setId, String job, String destId)
    {
        return timestamp + "+" + setId + "+" + job + "+" + destId;
    }
    /**
     * Looks a record up in the given cache, loading the day's file on a miss. Only BackupRecords
     * are returned; a placeholder or another kind under the key gives null.
     */
    public synchronized BackupRecord getRecord(Cache2<String, ReportRecord> cache, String date, String bsetId, String jobName, String destId) throws IOException
    {
        ReportRecord rec = getOrLoadRecord(cache, makeKey(date, bsetId, jobName, destId), CalendarUtil.parseReportDate(date));
        return rec instanceof BackupRecord ? (BackupRecord) rec : null;
    }

    /**
     * Starts a job's record for one destination: an in-progress record, put in both the pending
     * (flush) and the read cache under one key. The destination argument is both id and name.
     * Lock order pendingRecords then recordCache, as RecordReport.beginRecord.
     */
    public BackupRecord beginRecord(String bsetId, String bsetName, String bsetType, String jobName, String dest, String destType, String replaceType)
    {
        String date = CalendarUtil.getJobDate(jobName);
        String key = makeKey(date, bsetId, jobName, dest);
        long start = startOf(jobName);

        synchronized (pendingRecords) {
            BackupRecord rec = new BackupRecord(getStatisticsDir(), bsetId, bsetName, bsetType, jobName, start, 0, dest, dest, destType, replaceType, Status.IN_PROGRESS, settings);
            pendingRecords.put(key, rec);
            synchronized (recordCache) {
                recordCache.put(key, rec);
            }
            return rec;
        }
    }

    /**
     * Stores a job's running totals (size and file count of its new files). sDate names the
     * record's day (the job's day when null); start is the start time of a record made here.
     * A record made here goes into the read cache only, as in RecordReport.updateRecord.
     */
    public void updateRecord(String bsetId, String bsetName, String bsetType, String jobName, String dest, long totalSize, long totalFileCount, long start, String destType, String replaceType, String sDate) throws IOException
    {
        String date = sDate != null ? CalendarUtil.getJobDate(sDate) : CalendarUtil.getJobDate(jobName);
        String key = makeKey(date, bsetId, jobName, dest);

        synchronized (recordCache) {
            BackupRecord rec = getRecord(recordCache, date, bsetId, jobName, dest);
            if (rec == null) {
                rec = new BackupRecord(getStatisticsDir(), bsetId, bsetName, bsetType, jobName, start, 0, dest, dest, destType, replaceType, Status.IN_PROGRESS, settings);
                recordCache.put(key, rec);
            } else {
                rec.setDestinationType(destType);
                rec.setReplaceType(replaceType);
                rec.setTimestamp(new Date());
            }
            rec.setNewFiles(totalSize, totalFileCount);
        }
    }

    /**
     * Finishes a job for one destination: a cached record gets end time and status and leaves
     * the read cache; a missing one is made finished. Either way it is queued for writing; a job
     * ending on another day is also copied into that day's file.
     */
    public void putRecord(String bsetId, String bsetName, String bsetType, String jobName, long end, Status status, String dest, String destType, String replaceType) throws IOException
    {
        String date = CalendarUtil.getJobDate(jobName);
        String key = makeKey(date, bsetId, jobName, dest);

        BackupRecord rec;
        synchronized (recordCache) {
            rec = getRecord(recordCache, date, bsetId, jobName, dest);
            if (rec == null) {
                rec = new BackupRecord(getStatisticsDir(), bsetId, bsetName, bsetType, jobName, startOf(jobName), end, dest, dest, destType, replaceType, status, settings);
            } else {
                rec.setEndTime(end);
                rec.setStatus(status);
                rec.setTimestamp(new Date());
                recordCache.remove(key);
            }
        }

        synchronized (pendingRecords) {
            pendingRecords.put(key, rec);
            String startDay = CalendarUtil.formatDate(new Date(rec.getStartTime()));
            String endDay = CalendarUtil.formatDate(new Date(end));
            if (StringUtil.isEqual(startDay, endDay)) {
                return;
            }
            BackupRecord copy = rec.copy();
            copy.setFile(getDailyLogFile(endDay));
            pendingRecords.put(makeKey(endDay, copy.getBsetId(), copy.getJobName(), copy.getDestId()), copy);
        }
    }

    /**
     * Summaries of the backups run within the period, one page of them. The caller's list is
     * filled with every record in range, then pruned in place to those passing the filters
     * (accessible sets, set id, destination id, status; "ALL"/Status.ALL turn a filter off) and
     * its total lowered to match.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized ArrayList<BackupSummary> getSummary(Date start, Date end, List<? extends BackupSet> sets, String bsetFilter, String destFilter, Status statusFilter, PagedList<BackupRecord> completeList) throws IOException
    {
        collectRecords(start, end, (PagedList) completeList, sets);

        ArrayList<BackupSummary> list = new ArrayList<BackupSummary>();
        long page = completeList.getPage() - 1;  // 1 based
        long offset = page <= 0 ? 0 : page * completeList.getPageSize();
        long total = completeList.getTotal();
        long ctr = 0;
        long written = 0;
        Collections.sort((List) completeList.getList(), ReportComparators.START_TIME_DESC);

        ArrayList<String> validBSets = getBackupSetIds(sets);
        for (Iterator<?> i = ((List<?>) completeList.getList()).iterator(); i.hasNext(); ) {
            Object o = i.next();
            BackupRecord rec = o instanceof BackupRecord ? (BackupRecord) o : null;
            if (rec == null
                    || (validBSets != null && !validBSets.contains(rec.getBsetId()))
                    || (!"ALL".equals(bsetFilter) && !bsetFilter.equals(rec.getBsetId()))
                    || (!"ALL".equals(destFilter) && !destFilter.equals(rec.getDestId()))
                    || (Status.ALL != statusFilter && statusFilter != rec.getStatus())) {
                i.remove();
                --total;
                continue;
            }
            if (ctr < offset || written >= completeList.getPageSize()) {
                ++ctr;
                continue;
            }
            ++ctr;
            list.add(new BackupSummary(rec));
            ++written;
        }

        completeList.setTotal(total);
        return list;
    }

    private File getDailyLogFile(String day)
    {
        return new File(getStatisticsDir(), day + ".log");
    }

    private static long startOf(String jobName)
    {
        Date d = CalendarUtil.getJobStartTime(jobName);
        if (d == null) {
            throw new IllegalArgumentException("[BackupReport] '" + jobName + "' is not a job name");
        }
        return d.getTime();
    }
}

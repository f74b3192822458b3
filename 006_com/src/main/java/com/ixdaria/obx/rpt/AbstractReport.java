package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.cbs.AbstractLogFile;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.DefaultSizedBuffer;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Base for file-backed reports: statistics live in <parentDir>/statistics/<subFolder>, per-set
 * logs under <parentDir>/log/<setId>/<subFolder>.
 */
public abstract class AbstractReport extends AbstractLogFile
{
    protected AbstractLruCache cache;

    protected AbstractLruCache records;

    protected String subFolder;

    protected LogEventBroadcaster settings;

    private File statisticsDir;

    private File logDir;

    public AbstractReport(File parentDir, String subFolder, LogEventBroadcaster settings)
    {
        // Arguments go to AbstractLogFile; 60000L reads as a one-minute interval in milliseconds,
        // the rest are not interpreted here.
        super(60000L, 1024, "UTF-8", null);
        // Both caches hold at most 200 entries each.
        cache = new DefaultSizedBuffer(200);
        records = new DefaultSizedBuffer(200);
        // The subFolder argument only shapes this path; the subFolder field is never set here, so
        // loadSetRecords returns early until a subclass assigns it.
        statisticsDir = new File(new File(parentDir, "statistics"), subFolder);
        logDir = new File(parentDir, "log");
        this.settings = settings;
    }

    /**
     * Get the folder holding the statistics log files of this report.
     *
     * @return The statistics folder.
     */
    public File getStatisticsDir()
    {
        return statisticsDir;
    }

    /**
     * Return the cache of records kept by this report.
     *
     * @return The record cache.
     */
    public AbstractLruCache getRecords()
    {
        return records;
    }

    public abstract String getReportName();

    @Override
    public void stop()
    {
        // Pending records are written out before the superclass stops, so completed records reach
        // the file on shutdown.
        flushLogs();
        super.stop();
    }

    /**
     * @param timestamp date of the log lines.
     * @return String new path to the log file, in which the input log would be appended to, given the
     * day of the log lines.
     */
    private String getLogFilePath(Date timestamp)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(timestamp);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Month and day are zero-padded to two digits, e.g. 2013-6-4 gives "2013-06-04.log", the
        // same name findLogFile prefix-matches.
        return statisticsDir.getAbsolutePath() + File.separator + Integer.toString(year) + "-" + (month < 10 ? "0" : "") + Integer.toString(month) + "-" + (day < 10 ? "0" : "") + Integer.toString(day) + ".log";
    }

    /**
     * Return start of day time (i.e. 00:00 a.m.)
     *
     * @param date Date object with time portion to be truncated into date only.
     * @return start of day time.
     */
    protected Date startOfDay(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        CalendarUtil.setTimeOfDay(cal, 0, 0, 0, 0);
        return cal.getTime();
    }

    /**
     * Return end of day time (i.e. 23:59:59:999 p.m.)
     *
     * @param date Date object with time portion to be postponed to end of day.
     * @return end of day time.
     */
    protected Date endOfDay(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        CalendarUtil.setTimeOfDay(cal, 23, 59, 59, 999);
        return cal.getTime();
    }

    /**
     * Read log lines for the given date.
     *
     * @param date   Date of the log lines.
     * @param result of log results reading.
     * @throws IOException if I/O error occurs.
     */
    protected synchronized void readLogs(Date date, ReportResult result) throws IOException
    {
        readLogRange(date, date, result);
    }

    /**
     * Read log lines for the period range.
     *
     * @param startDate Start date of the period to read.
     * @param endDate   End date of the period to read.
     * @throws IOException - IOException if I/O error occurs or if start date > end date.
     */
    protected synchronized void readLogRange(Date startDate, Date endDate, ReportResult result) throws IOException
    {
        readLogFiles(startDate, endDate, result, true);
    }

    /**
     * Bounds are widened to whole days first so that set folders whose name carries only a date
     * still fall inside the range.
     */
    protected synchronized void readLogsForSets(Date start, Date end, ReportResult result, ArrayList<? extends BackupSet> sets) throws IOException
    {
        start = startOfDay(start);
        end = endOfDay(end);
        // Duplicates are removed from the statistics records before set records are appended; set
        // records are then filtered by isDuplicate, not by removeDuplicates.
        readLogFiles(start, end, result, false);
        loadSetRecords(start, end, result, sets);
    }

    /**
     * Read log lines for each date from startDate to endDate.
     *
     * @param startDate    Start date of the period to read.
     * @param endDate      End date of the period to read.
     * @param truncateTime Indicates if date range should be truncated by day.
     * @throws IOException - IOException if I/O error occurs or if start date > end date.
     */
    protected synchronized void readLogFiles(Date startDate, Date endDate, ReportResult result, boolean truncateTime) throws IOException
    {
        // Equal dates are allowed; only a start strictly after the end is rejected.
        if (startDate.after(endDate)) {
            throw new IOException("[" + getReportName() + ".read]" + "Start date must be before end date.");
        }

        int logCount = 0;

        if (truncateTime) {
            startDate = startOfDay(startDate);
            endDate = endOfDay(endDate);
        }

        // Steps one day at a time; the end is exclusive, so with truncation a one-day range still
        // runs once because end is 23:59:59.999.
        for (Date curDate = startDate; curDate.getTime() < endDate.getTime(); curDate = CalendarUtil.addDays(curDate, 1)) {
            File file = findLogFile(curDate);
            Vector<ReportRecord> records = new Vector(256, 256);
            // Every file is read from startDate onward, so on untruncated ranges records before
            // the start time are skipped on each day.
            logCount += read(file, records, -1, Integer.MAX_VALUE, startDate.getTime(), Long.MAX_VALUE);
            result.addRecords(records);
        }

        // The count is overwritten, not added to, so any count already in result is discarded.
        result.setRecordCount(logCount);
        removeDuplicates(result);
    }

    /**
     * Returns null, not an empty list, when no sets are given.
     */
    protected ArrayList<String> getSetIds(ArrayList<? extends BackupSet> sets)
    {
        if (sets == null || sets.isEmpty()) {
            return null;
        }

        ArrayList<String> setIds = new ArrayList();
        for (BackupSet set : sets) {
            setIds.add(set.getID());
        }
        return setIds;
    }

    /**
     * Place holder method - used by specific Report to create a specific record, e.g. BackupRecord.
     *
     * @param setId       Backup set ID.
     * @param setName     Backup set name.
     * @param setType     Backup set type.
     * @param dailyLogDir Date string taken from the name of the log file.
     * @param logFileDate Date of the log file (from its name).
     * @param timestamp   Last modified time of the log file.
     * @return ReportRecord derived from the AbstractReport, e.g. BackupRecord for a BackupReport.
     */
    protected ReportRecord createRecord(String setId, String setName, String setType, String dailyLogDir, long logFileDate, long timestamp)
    {
        return null;
    }

    /**
     * Place holder method - used by specific Report to determine whether the input record is a
     * duplicate of the one in the vector.
     *
     * @param records Records already found.
     * @param record  Record to check.
     * @return True if the record is a duplicate.
     */
    protected boolean isDuplicate(Vector<ReportRecord> records, ReportRecord record)
    {
        return false;
    }

    /**
     * Read and load log records for each set in the list and for the given period range.
     *
     * @param start    Start date of the period to read.
     * @param end      End date of the period to read.
     * @param result   A ReportResult object, in which the newly found records (those not already
     *                 in the vector of records) are appended to.
     * @param bsetList A list of backup sets for which records are collected from.
     */
    protected void loadSetRecords(Date start, Date end, ReportResult result, ArrayList<? extends BackupSet> bsetList)
    {

        // A null subFolder disables this lookup altogether.
        if (result == null || bsetList == null || bsetList.isEmpty() || subFolder == null) {
            return;
        }

        Vector records = result.getRecords();
        // Captured now so the new total adds only the records accepted below.
        long recordCount = result.getRecordCount();
        Vector<ReportRecord> curRecords = new Vector();

        // Failures for one set are swallowed so the other sets are still read.
        for (BackupSet bset : bsetList) {
            try {
                File setLogDir = new File(new File(logDir, bset.getID()), subFolder);
                if (!PlatformFileUtil.exists3(setLogDir)) {
                    continue;
                }

                File[] dailyLogDirs = setLogDir.listFiles();
                if (dailyLogDirs == null || dailyLogDirs.length == 0) {
                    continue;
                }

                String setId = bset.getID();
                String setName = bset.getName();
                String setType = bset.getType();

                for (File dailyLogDir : dailyLogDirs) {
                    // dailyLogDir := '2013-06-24-04-30-00.log'
                    String dailyLogDirName = dailyLogDir.getName(); // dailyLogDirName := '2013-06-24-04-30-00.log'

                    if (dailyLogDirName == null) {
                        continue;
                    }

                    int format = 0;        // yyyy-mm-dd-hh-mm-ss
                    // Only names of the form yyyy-MM-dd-HH-mm-ss.log or yyyy-MM-dd.log are used;
                    // anything else is skipped.
                    if (dailyLogDirName.matches("\\d{4}(-\\d{2}){5}\\.log")) { // 2013-06-24-04-30-00.log
                        format = 0;
                    } else if (dailyLogDirName.matches("\\d{4}(-\\d{2}){2}\\.log")) { // 2013-06-24.log
                        format = 1;
                    } else {
                        continue;
                    }

                    Date logFileDate;    // Date (+time optional) of the log file (from its name).
                    String logFileDateStr;    // Date string taken from the log file name.

                    if (format == 0) {  // yyyy-mm-dd-hh-mm-ss
                        logFileDateStr = dailyLogDirName.substring(0, "yyyy-MM-dd-HH-mm-ss".length());
                        logFileDate = CalendarUtil.parseJobName(logFileDateStr);
                    } else {  // yyyy-mm-dd
                        logFileDateStr = dailyLogDirName.substring(0, "yyyy-MM-dd".length());
                        logFileDate = CalendarUtil.parseDate(logFileDateStr);
                    }

                    // Keeps dates within [start, end] inclusive; unparsable names give null and
                    // are skipped.
                    if (logFileDate == null || logFileDate.compareTo(start) == -1 || logFileDate.compareTo(end) == 1) {
                        continue;
                    }

                    long timestamp = logFileDate.getTime();    // Timestamp of the log file (or last modified time).

                    // The file's modification time replaces the name date when readable; on
                    // failure the name date remains.
                    try {
                        timestamp = dailyLogDir.lastModified();
                    } catch (Throwable t) {

                    }

                    ReportRecord record = createRecord(setId, setName, setType, logFileDateStr, logFileDate.getTime(), timestamp);
                    // The base createRecord returns null, so without an override nothing is added.
                    if (record == null || isDuplicate(records, record)) {
                        continue;
                    }

                    curRecords.add(record);
                }
            } catch (Throwable t) {
            }
        }

        if (!curRecords.isEmpty()) {
            // Appends when a vector exists; otherwise the new vector becomes the result's own.
            if (records != null) {
                result.addRecords(curRecords);
            } else {
                result.setRecords(curRecords);
            }

            result.setRecordCount(recordCount + curRecords.size());
        }

        return;
    }

    /**
     * Find the closest log file for the given date.
     * <ul>
     * <li>If the file exists this file is used.</li>
     * <li>If it does not exist:
     *   <ul>
     *     <li>all other log files are searched for the date-part of the filename.</li>
     *     <li>if no log file is found the translated filename is returned.</li>
     *   </ul>
     * </li>
     * </ul>
     *
     * @param date for which a log-file should be found.
     * @return a log-file for the given date
     */
    private File findLogFile(Date date)
    {
        // An exact name match wins; otherwise the first file in the folder whose name starts with
        // the date is used.
        File candidate = new File(getLogFilePath(date));
        if (PlatformFileUtil.exists3(candidate)) {
            return candidate;
        }

        if (statisticsDir == null) {
            return candidate;
        }

        File[] foundFiles = statisticsDir.listFiles();

        if (foundFiles == null) {
            return candidate;
        }

        String curName, datePrefix;
        datePrefix = CalendarUtil.format(date, "yyyy-MM-dd");

        for (File f : foundFiles) {
            curName = PlatformFileUtil.getLastPathComponent(f.getAbsolutePath());
            if (curName.startsWith(datePrefix)) {
                return f;
            }
        }
        // May name a file that does not exist; the reader gets that path as is.
        return candidate;
    }

    /**
     * Remove duplicate entries in the ReportResult vector and use only the last entry.
     * i.e. Last backup timestamp
     *
     * @param result - result containing all records.
     */
    private void removeDuplicates(ReportResult result)
    {
        Vector<ReportRecord> reportVector = new Vector(256, 256);
        long recordCount = result.getRecordCount();
        Vector<ReportRecord> records = result.getRecords();

        for (ReportRecord record : records) {
            int i = reportVector.indexOf(record);
            if (i < 0) {
                reportVector.add(record);
            } else {
                // Each dropped duplicate lowers the count by one, e.g. 5 lines with 2 repeats give
                // 3.
                recordCount--;

                ReportRecord curRecord = reportVector.get(i);
                Date timestamp = curRecord.getTimestamp();
                // A later timestamp replaces the kept entry in the same position, so first-seen
                // order is kept.
                if (timestamp.before(record.getTimestamp())) {
                    reportVector.remove(i);
                    reportVector.add(i, record);
                }
            }
        }

        result.setRecordCount(recordCount);
        result.setRecords(reportVector);
    }

    /**
     * On a miss, the day of "time" is read from disk and the first record with the key is cached;
     * null if none matches.
     */
    protected ReportRecord getRecord(AbstractLruCache cache, String key, Date time) throws IOException
    {
        if (cache == null) {
            return null;
        }

        ReportRecord record = null;
        // Holding the cache lock during disk reads stops two threads loading the same key twice,
        // at the cost of blocking other lookups.
        synchronized (cache) {
            record = (ReportRecord) cache.get((Comparable) key);
            if (record != null) {
                return record;
            }

            // record not found in cache
            ReportResult curRecords = new ReportResult();
            readLogs(time, curRecords);
            for (ReportRecord r : curRecords.getRecords()) {
                if (r.getKey().equals(key)) {
                    record = r;
                    cache.put(key, record);
                    break;
                }
            }

            return record;
        }
    }

    @Override
    public void preFlush()
    {
        // Locks records so entries cannot be added or removed by other threads while iterating.
        synchronized (records) {
            Set<Map.Entry> recordSet = (Set<Map.Entry>) records.entrySet();
            Iterator<Map.Entry> iter = recordSet.iterator();
            while (iter.hasNext()) {
                Map.Entry entry = iter.next();
                String key = (String) entry.getKey();
                ReportRecord record = (ReportRecord) entry.getValue();
                // if backup set ends, write it out
                if (record.isCompleted()) {
                    if (DebugFlags.enabled) {
                        settings.fireDebugEvent(getReportName() + ".preFlush", "Remove record '" + key + "' after end " + getReportName() + ".");
                    }
                    // A completed record is written and marked not completed, so it is not written
                    // again next flush; it stays in the cache.
                    write(record);
                    record.setCompleted(false);
                } else { // check if timeout (72 hours) and remove it
                    // 259200000 ms is 72 hours; unfinished records idle longer than that are
                    // dropped without being written.
                    if (CalendarUtil.isExpired(record.getLastModified(), 259200000L)) {
                        if (DebugFlags.enabled) {
                            settings.fireDebugEvent(getReportName() + ".preFlush", "Remove record " + key + " after timeout.");
                        }
                        // Removal goes through the cache while its entry set is being iterated;
                        // whether the iterator survives depends on AbstractLruCache.
                        records.remove(key);
                    }
                }
            }
        }
    }

    public void clearCache()
    {
        synchronized (records) {
            records.clear();
        }
    }

    public enum Status
    {
        ALL, IN_PROGRESS, COMPLETED, COMPLETED_WITH_WARNING, COMPLETED_WITH_ERROR, INTERRUPTED, INCOMPLETE, MISSED,
        UNKNOWN, INTERRUPTED_WITH_WARNING, INTERRUPTED_WITH_ERROR;

        /**
         * Matching is exact and case-sensitive after trimming; null, blank or unknown text gives
         * UNKNOWN.
         */
        public static Status getStatus(String s)
        {
            if (s == null || "".equals(s.trim())) {
                return UNKNOWN;
            }

            String curStatus = s.trim();

            for (Status st : Status.values()) {
                if (st.name().equals(curStatus)) {
                    return st;
                }
            }
            return UNKNOWN;
        }
    }
}

/*
 * Turns report data into table rows of ReportCell arrays, reading either per-file report records
 * through a ReportRecordReader or per-job statistics through a JobStatsIterator, and the static
 * factories open the right source for a list of report files or for a backup set. Each hasNext
 * call reads forward until it finds a record of the kind chosen by fileMode (file entries or info
 * log lines) and builds that row into currentRow. next hands the row out, clears it and raises the
 * running row number. A single job's statistics expand into many records at once, so the extra
 * records wait in a queue that later hasNext calls drain. close releases the underlying source
 * when the caller is done.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.cbs.BackupLogEntry;
import com.ixdaria.cbs.JobStatsIterator;
import com.ixdaria.cbs.LogLine;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ReportCell;
import com.ixdaria.obs.api.json.report.GetBackupJobReport;
import com.ixdaria.obs.api.json.report.GetBackupJobReport$FileStat;
import com.ixdaria.obs.api.json.report.GetBackupJobReport$FileTypeCount;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;

import java.awt.Color;
import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

// Iterates over the table rows of a report, built from report files or backup job logs

class ReportRowIterator implements Iterator<ReportCell[]>
{
    /**
     * Set only by the report-file constructors, and then logIterator is null; when non-null,
     * hasNext reads from it.
     */
    private com.ixdaria.obx.rpt.ReportRecordReader reportSource;
    /**
     * Set only by the job-statistics constructor; close casts it back to JobStatsIterator to
     * release it.
     */
    private Iterator<BackupJobStats> logIterator;
    /**
     * Row built by the last hasNext call, then handed out and cleared by nextRow.
     */
    private ReportCell[] currentRow;
    /**
     * Records taken from a backup job that are still waiting to become rows.
     */
    private ArrayDeque<JSONObject> pendingRecs = new ArrayDeque<>();
    /**
     * Number shown in the first cell of each row; it starts at 1 and rises by one per nextRow, so
     * rows read 1, 2, 3 whichever source they come from.
     */
    private int rowCount;
    /**
     * True selects file entries (any Type except "info") and false selects info log lines; it also
     * decides the cell layout of each row.
     */
    private boolean fileMode;
    private String language;
    private Locale locale;
    private String dateFormat;
    /**
     * Adds a ScheduleHost cell after the row number in file rows, or just before the message in
     * info rows.
     */
    private boolean showScheduleHost = false;
    /**
     * Only the report-file constructors set this flag and showUploadSize; the job-statistics path
     * leaves both false.
     */
    private boolean showFileSizes;
    private boolean showUploadSize;
 
    public ReportRowIterator(JobStatsIterator logs,
                             boolean fileMode,
                             String language,
                             boolean showScheduleHost)
    {
        reportSource = null;
        logIterator = logs;
        initialize(fileMode, language, showScheduleHost);
    }
    
    public ReportRowIterator(com.ixdaria.obx.rpt.MultiReportReader reportSource,
                             boolean fileMode,
                             String language,
                             boolean showFileSizes,
                             boolean showUploadSize)
    {
        this.reportSource = reportSource;
        logIterator = null;
        this.showFileSizes = showFileSizes;
        this.showUploadSize = showUploadSize;
        // A merged multi-file reader always gets the schedule host column; the single-file
        // constructor below never does.
        initialize(fileMode, language, true);
    }

    public ReportRowIterator(com.ixdaria.obx.rpt.ReportFileReader reportSource,
                             boolean fileMode,
                             String language,
                             boolean showFileSizes,
                             boolean showUploadSize)
    {
        this.reportSource = reportSource;
        logIterator = null;
        this.showFileSizes = showFileSizes;
        this.showUploadSize = showUploadSize;
        initialize(fileMode, language, false);
    }
    
    private void initialize(boolean fileMode,
                            String language,
                            boolean showScheduleHost)
    {
        rowCount = 1;
        this.fileMode = fileMode;
        // A null language is stored as "en" for the field used by info-row dates.
        this.language = (language == null) ? "en" : language;
        this.locale = MessageLookup.getLocale(language);
        // dateFormat and locale serve formatTimestamp for file rows, while info rows build their
        // own date-time format for each row.
        dateFormat = DateUtil.getDateFormat(language);
        this.showScheduleHost = showScheduleHost;
    }

    /**
     * Opens every file with the same device ID, name and search filter. Exactly one file is read
     * directly, and any other count, including an empty list, goes through a MultiReportReader
     * over all the opened readers.
     */
    public static ReportRowIterator fromFiles(List<File> files,
                                              User user,
                                              String deviceID,
                                              String subName,
                                              String searchString,
                                              boolean fileMode,
                                              boolean showFileSizes,
                                              boolean showUploadSize)
    {
        if (files.size() == 1) // Optimize when multi report not needed
        {
            return new ReportRowIterator(com.ixdaria.obx.rpt.ReportFiles.openReport(files.get(0), deviceID, subName, searchString, new ArrayList<>()),
                                         fileMode, user.getLanguage(), showFileSizes, showUploadSize);
        }
        else
        {
            ArrayList<com.ixdaria.obx.rpt.ReportFileReader> sourceList = new ArrayList<>();

            try
            {
                for (File file : files)
                {
                    sourceList.add(com.ixdaria.obx.rpt.ReportFiles.openReport(file, deviceID, subName, searchString, new ArrayList<>()));
                }
            }
            catch (RuntimeException e)
            {
                // If opening any file throws, the readers already opened are closed, ignoring
                // their own close errors, and the original exception is rethrown so no reader is
                // left open.
                for (com.ixdaria.obx.rpt.ReportFileReader opened : sourceList)
                {
                    try
                    {
                        opened.close();
                    }
                    catch (Exception ignored)
                    {
                        // Do nothing
                    }
                }
                throw e;
            }

            return new ReportRowIterator(new com.ixdaria.obx.rpt.MultiReportReader(sourceList), fileMode, user.getLanguage(), showFileSizes, showUploadSize);
        }
    }
    
    /**
     * Opens the stored job statistics of one backup set for the given date through the server's
     * backup log manager, passing showAllFiles straight through.
     */
    public static ReportRowIterator fromBackupSet(String backupSet,
                                                  String date,
                                                  boolean showAllFiles,
                                                  User user,
                                                  boolean fileMode,
                                                  boolean showScheduleHost)
    {
        return new ReportRowIterator(
            ServerContext.getBackupLogManager().openBackupJobStats(user, backupSet, date, showAllFiles),
            fileMode, user.getLanguage(), showScheduleHost);
    }
    
    /**
     * Releases whichever source this iterator was built on; close failures are swallowed, so this
     * never throws.
     */
    public void close()
    {
        try
        {
            if (logIterator != null)
            {
                ((JobStatsIterator)logIterator).close();
            }

            if (reportSource != null)
            {
                reportSource.close();
            }
        }
        catch (Exception e)
        {
            // Do nothing for now
        }
    }
    
    /**
     * Removal is not supported; the call does nothing.
     */
    @Override
    public void remove() {}
    
    /**
     * Does the real work of iteration. It consumes input and replaces currentRow, so a second call
     * without next in between skips a row, which means callers call it exactly once before each
     * next. A JSONException while building the row ends iteration with false.
     */
    @Override
    public boolean hasNext()
    {
        JSONObject nextRowRec = null;
        
        com.ixdaria.obx.rpt.ReportRecord row = null;
        
        // Each report record is converted to a JSON record, and the loop runs until one of them
        // matches the mode.
        if (reportSource != null)
        {
            while (reportSource.hasNext())
            {
                row = reportSource.next();

                nextRowRec = GetBackupJobReport.getFileRecord(
                    null, row, new GetBackupJobReport$FileTypeCount(),
                    new GetBackupJobReport$FileStat(), true, null);

                // A file record is accepted when its Type fits the mode; for example, a "new"
                // record is taken in file mode and passed over in log mode.
                if (nextRowRec != null)
                {
                    String logType = nextRowRec.getString("Type");

                    if (showScheduleHost)
                    {
                        nextRowRec.put("ScheduleHost", row.scheduleHost);
                    }

                    if (fileMode ? (!("info".equals(logType))) : ("info".equals(logType)))
                    {
                        break; // Found the correct next row
                    }
                }
                else if (!fileMode)
                {
                    // In log mode, rows with no file record are raw log lines. They are parsed and
                    // rebuilt as an info record with the same fields as one from the job logs. In
                    // file mode such rows are skipped.
                    LogLine l = LogLine.parse(row.logLine);
                    String sLogType = l.getLogType();

                    // Discard the 'end' log
                    if ("end".equals(sLogType))
                    {
                        continue;
                    }
                    
                    String sLogMsg = l.getMessage();

                    nextRowRec = new JSONObject();
                    nextRowRec.put("Type", "info");
                    nextRowRec.put("LogType", sLogType);
                    nextRowRec.put("Timestamp", row.timestamp);

                    if (showScheduleHost)
                    {
                        nextRowRec.put("ScheduleHost", row.scheduleHost);
                    }

                    // The message is escaped here because info rows copy Message into the cell
                    // unchanged, while file rows escape Name only when the row is built.
                    nextRowRec.put("Message", ReportGenerator.escape(sLogMsg));

                    break;
                }
            }
        }
        else if (logIterator != null)
        {
            // New jobs are read only while the queue is empty, so records left over from an
            // earlier job are served first, one per call.
            while (pendingRecs.isEmpty() && logIterator.hasNext())
            {
                BackupJobStats jobStats = logIterator.next();
                
                // File mode queues a job's entries grouped by kind in a fixed order (new, upd,
                // pmt, del, mov, cpy), so rows of one kind stay together; log mode queues only the
                // info logs.
                if (fileMode)
                {
                    for (BackupLogEntry onLog : jobStats.newLogs)
                    {
                        queueRecord(GetBackupJobReport.getBkpLogJSONObject(onLog, "new", false));
                    }
                    
                    for (BackupLogEntry onLog : jobStats.updateLogs)
                    {
                        queueRecord(GetBackupJobReport.getBkpLogJSONObject(onLog, "upd", false));
                    }
                    
                    for (BackupLogEntry onLog : jobStats.pmtLogs)
                    {
                        queueRecord(GetBackupJobReport.getBkpLogJSONObject(onLog, "pmt", false));
                    }
                    
                    for (BackupLogEntry onLog : jobStats.deleteLogs)
                    {
                        queueRecord(GetBackupJobReport.getBkpLogJSONObject(onLog, "del", false));
                    }
                    
                    for (BackupLogEntry onLog : jobStats.moveLogs)
                    {
                        queueRecord(GetBackupJobReport.getBkpLogJSONObject(onLog, "mov", false));
                    }
                    
                    for (BackupLogEntry onLog : jobStats.copyLogs)
                    {
                        queueRecord(GetBackupJobReport.getBkpLogJSONObject(onLog, "cpy", false));
                    }
                }
                else
                {
                    for (BackupLogEntry onLog : jobStats.infoLogs)
                    {
                        queueRecord(GetBackupJobReport.getBkpLogJSONObject(onLog, "info", false));
                    }
                }

                // A job that yields no records does not end iteration; the loop simply moves on to
                // the next job.
                if (!pendingRecs.isEmpty())
                {
                    break;
                }
            }

            // poll gives null once both the queue and the jobs are used up, and that makes hasNext
            // return false.
            nextRowRec = pendingRecs.poll();
        }
        
        if (nextRowRec != null)
        {
            try
            {
                String logType = nextRowRec.getString("Type");
                
                if (fileMode)
                {
                    int i = 0;

                    // A file row has five cells (number, type, name, sizes, last-modified time),
                    // with the schedule host inserted after the number when shown.
                    this.currentRow = showScheduleHost ? new ReportCell[6] : new ReportCell[5];
                    
                    if ("new".equals(logType))
                    {
                        currentRow[i++] = new ReportCell(rowCount + "");
                        if (showScheduleHost) currentRow[i++] = new ReportCell(nextRowRec.getString("ScheduleHost"));
                        currentRow[i++] = new ReportCell(logType);
                        currentRow[i++] = new ReportCell(ReportGenerator.escape(nextRowRec.getString("Name")));
                        // New and updated entries follow showUploadSize for the sizes cell.
                        currentRow[i++] = new ReportCell(formatSizes(nextRowRec, showFileSizes, showUploadSize));
                        currentRow[i] = new ReportCell(formatTimestamp(nextRowRec.getString("LastModified")));
                    }
                    else if ("upd".equals(logType))
                    {
                        currentRow[i++] = new ReportCell(rowCount + "");
                        if (showScheduleHost) currentRow[i++] = new ReportCell(nextRowRec.getString("ScheduleHost"));
                        currentRow[i++] = new ReportCell(logType);
                        currentRow[i++] = new ReportCell(ReportGenerator.escape(nextRowRec.getString("Name")));
                        currentRow[i++] = new ReportCell(formatSizes(nextRowRec, showFileSizes, showUploadSize));
                        currentRow[i] = new ReportCell(formatTimestamp(nextRowRec.getString("LastModified")));
                    }
                    else if ("pmt".equals(logType))
                    {
                        currentRow[i++] = new ReportCell(rowCount + "");
                        if (showScheduleHost) currentRow[i++] = new ReportCell(nextRowRec.getString("ScheduleHost"));
                        currentRow[i++] = new ReportCell(logType);
                        currentRow[i++] = new ReportCell(ReportGenerator.escape(nextRowRec.getString("Name")));
                        // pmt, del and mov rows pass false here, so no upload size appears even
                        // when showUploadSize is set.
                        currentRow[i++] = new ReportCell(formatSizes(nextRowRec, showFileSizes, false));
                        currentRow[i] = new ReportCell(formatTimestamp(nextRowRec.getString("LastModified")));
                    }
                    else if ("del".equals(logType))
                    {
                        currentRow[i++] = new ReportCell(rowCount + "");
                        if (showScheduleHost) currentRow[i++] = new ReportCell(nextRowRec.getString("ScheduleHost"));
                        currentRow[i++] = new ReportCell(logType);
                        currentRow[i++] = new ReportCell(ReportGenerator.escape(nextRowRec.getString("Name")));
                        currentRow[i++] = new ReportCell(formatSizes(nextRowRec, showFileSizes, false));
                        currentRow[i] = new ReportCell(formatTimestamp(nextRowRec.getString("LastModified")));
                    }
                    else if ("mov".equals(logType))
                    {
                        currentRow[i++] = new ReportCell(rowCount + "");
                        if (showScheduleHost) currentRow[i++] = new ReportCell(nextRowRec.getString("ScheduleHost"));
                        currentRow[i++] = new ReportCell(logType);
                        // A move shows source and target as one name, "FromFile -> ToFile",
                        // escaped together.
                        currentRow[i++] = new ReportCell(ReportGenerator.escape(nextRowRec.getString("FromFile") + " -> " + nextRowRec.getString("ToFile")));
                        currentRow[i++] = new ReportCell(formatSizes(nextRowRec, showFileSizes, false));
                        currentRow[i] = new ReportCell(formatTimestamp(nextRowRec.getString("LastModified")));
                    }
                }
                else
                {
                    String logLevel = nextRowRec.getString("LogType");
                    // An info row has four cells (number, level, time, message), plus the schedule
                    // host before the message when shown.
                    this.currentRow = showScheduleHost ? new ReportCell[5] : new ReportCell[4];
                    Color rgbColor = null;

                    // Every cell of the row gets the same colour: blue for "warn", the report
                    // error colour for "erro" or "err", and null, the default, for any other
                    // level.
                    if ("warn".equals(logLevel))
                    {
                        rgbColor = Color.BLUE;
                    }
                    else if ("erro".equals(logLevel) || "err".equals(logLevel))
                    {
                        rgbColor = ReportGenerator.ERROR_COLOR;
                    }

                    int i = 0;
                    currentRow[i++] = new ReportCell(rowCount + "", rgbColor);
                    currentRow[i++] = new ReportCell(logLevel, rgbColor);
                    
                    Date timestamp = DateUtil.parseDate(nextRowRec.getString("Timestamp"), "yyyy-MM-dd HH:mm:ss");
                    
                    // A timestamp that does not parse as yyyy-MM-dd HH:mm:ss is shown as the raw
                    // string instead of failing the row.
                    if (timestamp == null)
                    {
                        currentRow[i++] = new ReportCell(nextRowRec.getString("Timestamp"), rgbColor);
                    }
                    else
                    {
                        currentRow[i++] = new ReportCell(
                            DateUtil.formatDate(timestamp, DateUtil.getDateTimeFormat(language, true, true),
                                       MessageLookup.getLocale(language)),
                            rgbColor);
                    }

                    if (showScheduleHost)
                    {
                        currentRow[i++] = new ReportCell(nextRowRec.getString("ScheduleHost"), rgbColor);
                    }
                    currentRow[i] = new ReportCell(nextRowRec.getString("Message"), rgbColor);
                }
                
                if (currentRow != null)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            catch (JSONException ex)
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Null records are dropped so that the queue holds only records that can become rows.
     */
    private void queueRecord(JSONObject rec)
    {
        if (rec != null)
        {
            pendingRecs.add(rec);
        }
    }

    /**
     * Builds the sizes cell. With showUploadSize, an absent UploadSize (read as -1) adds nothing,
     * zero adds "0 / ", and a positive value adds its formatted size and " / ". The rest is
     * "FileSize / UnzipFilesSize (Ratio)" with showFileSizes, or just UnzipFilesSize without it.
     * Example: UploadSize 0 and showFileSizes false give "0 / " followed by the formatted
     * UnzipFilesSize.
     */
    private String formatSizes(JSONObject obj, boolean showFileSizes, boolean showUploadSize)
    {
        if (obj == null)
        {
            return "";
        }

        String uploadSize = null;

        if (showUploadSize)
        {
            long val = obj.optLong("UploadSize", -1);
            
            if (val > 0)
            {
                uploadSize = NumberUtil.formatSize(val, ReportGenerator.sizeFormat, "B");
            }
            else if (val < 0) // No Value
            {
                uploadSize = null;
            }
            else
            {
                uploadSize = "0";
            }
        }

        if (showFileSizes)
        {
            // getLong and getString throw JSONException on a missing key, and hasNext turns that
            // into the end of iteration.
            return ((uploadSize != null) ? (uploadSize + " / ") : "") +
                NumberUtil.formatSize(obj.getLong("FileSize"), ReportGenerator.sizeFormat, "B") + " / " +
                NumberUtil.formatSize(obj.getLong("UnzipFilesSize"), ReportGenerator.sizeFormat, "B") +
                " (" + obj.getString("Ratio") + ")";
        }
        else
        {
            return ((uploadSize != null) ? (uploadSize + " / ") : "") + 
                NumberUtil.formatSize(obj.getLong("UnzipFilesSize"), ReportGenerator.sizeFormat, "B");
        }
    }

    /**
     * Parses the record time as yyyy-MM-dd HH:mm:ss and reformats it with the language's date
     * format and locale.
     */
    private String formatTimestamp(String timestamp)
    {
        return DateUtil.formatDate(
            DateUtil.parseDate(timestamp, "yyyy-MM-dd HH:mm:ss"), dateFormat, locale);
    }

    /**
     * Hands out the row built by hasNext and clears it. Without a preceding hasNext it returns
     * null but still raises the row number.
     */
    public ReportCell[] nextRow()
    {
        rowCount++;
        ReportCell[] value = currentRow;
        this.currentRow = null;
        return value;
    }
    
    @Override
    public ReportCell[] next()
    {
        return nextRow();
    }
}

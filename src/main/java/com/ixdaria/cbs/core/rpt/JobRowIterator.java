/*
 * Turns restore-job records into table rows for a PDF report, reading either a stream of raw log
 * entries or, when that stream is null, a sequence of restore reports. hasNext does all the work:
 * it advances the source until a usable entry appears, normalizes it into a JSONObject and formats
 * that object into currentRow. next hands the row out and clears it. Every hasNext call consumes
 * source entries, so callers must call it once before each next. Summary mode yields file rows and
 * detail mode yields message rows.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.Cell2;
import com.ixdaria.cbs.LotusFolderInfo;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreReport;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.rpt.LogEntry2;

import java.awt.Color;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * iterate through the log file and return row data that can be used in log report creation
 */
class JobRowIterator implements Iterator<Cell2[]> {

    private Iterator<LogEntry2> logIterator;

    private Iterator<RestoreReport> jobIterator;

    /**
     * Number shown in the first cell; starts at 1 and is bumped by nextRow, so a row built by
     * hasNext carries the count of rows already taken plus one.
     */
    private int rowNumber;

    private Cell2[] currentRow;

    /**
     * Chooses between file rows (true) and message rows (false); each kind of source entry
     * qualifies for only one of the two modes.
     */
    private boolean summary;

    private String timeZoneId;

    private String language;

    private String dateFormat;

    private String logDateFormat;

    private Locale locale;

    private boolean showCompressedSize;

    private boolean showScheduleHost;

    /**
     * Only one source is read: a non-null li is used and ji is then ignored. The locale and both
     * date patterns are resolved once here rather than per row.
     */
    public JobRowIterator(Iterator<LogEntry2> li, Iterator<RestoreReport> ji, boolean summary, String timeZoneId, String language, boolean showCompressedSize) {

        logIterator = li;
        jobIterator = ji;

        this.summary = summary;

        this.timeZoneId = timeZoneId;

        rowNumber = 1;

        this.language = language == null ? "en" : language;

        locale = WebResources.getLocale(language);
        dateFormat = DateUtil.getDateFormat(language);
        logDateFormat = DateUtil.getDateTimeFormat(language, true, true);
        
        this.showCompressedSize = showCompressedSize;
        
        // Every row gets an extra schedule-host column, filled from each entry's target, only when
        // the log entries come from a MergedRecordIterator.
        showScheduleHost = li instanceof com.ixdaria.obx.rpt.MergedRecordIterator;
    }

    @Override
    public void remove()
    {
    }

    /**
     * Scans forward until one entry yields a JSONObject, then builds currentRow from it. Returns
     * false when the source is exhausted, when neither source is set, or when a JSONException
     * occurs while reading log entries.
     */
    @Override
    public boolean hasNext() {

        JSONObject json = null;

        if (logIterator != null)
        {
            while (logIterator.hasNext())
            {
                try
                {
                    LogEntry2 logEntry =logIterator.next();
                    
                    // Only entries at level "cbs" are considered. Their message is parsed as a
                    // LotusFolderInfo whose name is the record type and whose path is the message
                    // text.
                    if ("cbs".equals(logEntry.level))
                    {
                        LotusFolderInfo lfi = LotusFolderInfo.parse(logEntry.message);
    
                        String type = lfi.getName();
                        String message = lfi.getPath();
    
                        // "file" records are used only in summary mode and the four message types
                        // only in detail mode. An entry of the other kind, or of any other type,
                        // leaves json null and the loop moves on.
                        if ("file".equals(type)) {
                            if (summary) {
                                json = new JSONObject();
                                
                                if (showScheduleHost)
                                {
                                  json.put("ScheduleHost", logEntry.target);
                                }
                                
                                json.put("Type", type);
                                
                                json.put("StartTime", lfi.getMinSize());
                                
                                json.put("EndTime", lfi.getMaxSize());
                        
                                json.put("Name", lfi.getPath());

                                json.put("FileSize", lfi.getStartTime());

                                json.put("UncompressedSize", lfi.getEndTime());

                                json.put("LastModified", lfi.getTimeStamp());
                            }
                        }
                        else if ("info".equals(type) || "warn".equals(type) || "erro".equals(type) || "start".equals(type)) {
                            if ( !summary) {
                                json = new JSONObject();
                                
                                if (showScheduleHost)
                                {
                                  json.put("ScheduleHost", logEntry.target);
                                }
                                
                                json.put("Type", type);
                        
                                json.put("LogType", type);
                        
                                json.put("Timestamp", logEntry.time);
                        
                                json.put("Message", PdfReportGenerator.truncate(message));
                            }
                        }
                    }
                    
                    // Stopping here keeps the first usable entry; the rest of the stream stays
                    // unread until the next hasNext call.
                    if (json != null)
                    {
                        break;
                    }
                }
                catch (JSONException je)
                {
                    return (false);
                }
            }
        }
        else if (jobIterator != null)
        {
            // Only the first entry of each restore report is looked at. Reports with no entries,
            // or whose first entry is of type start or end, produce no row.
            while (jobIterator.hasNext())
            {
                RestoreReport rr = jobIterator.next();

                Iterator<RestoreLogEntry> ri = rr.entries.iterator();

                // only the first entry of each report is used
                if (ri.hasNext())
                {
                    // process log entry
                    RestoreLogEntry rle = ri.next();
                    
                    if ("start".equals(rle.getType()) || "end".equals(rle.getType()))
                    {
                        continue;
                    }
                    
                    json = new JSONObject();

                    long uncompressedFilesSize = rle.getUncompressedSize();
                    long startTimestamp = rle.getStartTime();
                    long endTimestamp = rle.getEndTime();
                    String entryTimestamp = rle.getLastModified(); // the logged "yyyyMMddHHmmssSSS or millis" text (RestoreLogEntry.getTimestamp is the start Date)
                    Date d = null;

                    // Non-numeric text makes parseLong throw NumberFormatException, which is not a
                    // JSONException and so leaves this method.
                    long timestamp = Long.parseLong(entryTimestamp);

                    // The value is either a 17-digit yyyyMMddHHmmssSSS stamp or a plain
                    // millisecond count. Any 17-digit stamp from year 1970 on exceeds
                    // 19700000000000000, while a millisecond count such as 1000000000000 has only
                    // 13 digits and falls through to new Date.
                    if (timestamp > 19700000000000000L) // yyyyMMddHHmmssSSS form
                    {
                        // The stamp text is read in the configured time zone; a millisecond count
                        // needs no zone.
                        TimeZone timeZone = DateUtil.getTimeZone(timeZoneId);

                        d = DateUtil.parseDate(entryTimestamp, "yyyyMMddHHmmssSSS", Locale.US, timeZone);
                    }
                    else
                    {
                        d = new Date(timestamp);
                    }

                    long rawFilesSize = rle.getFileSize();
                    String path = rle.getPath();

                    json.put("Type", "file");
                    json.put("StartTime", startTimestamp);
                    json.put("EndTime", endTimestamp);
                    json.put("Name", path);
                    json.put("FileSize", rawFilesSize);
                    json.put("UncompressedSize", uncompressedFilesSize);
                    // A failed parse leaves d null and stores the string "0", which getLong later
                    // reads as 0.
                    json.put("LastModified", (d == null ? "0" : (Object) Long.valueOf(d.getTime())));
                }
                
                if (json != null)
                {
                    break;
                }
            }
        }

        if (json != null) {
            if (summary) {
                String type = json.getString("Type");

                if ("file".equals(type)) {
                    // Summary rows hold number, optional schedule host, name, size, last modified
                    // and end time: five cells, or six with the host column.
                    currentRow = showScheduleHost ? new Cell2[6] : new Cell2[5];

                    int i = 0;

                    currentRow[i++] = new Cell2("" + rowNumber);
                    
                    if (showScheduleHost)
                    {
                      currentRow[i++] = new Cell2(json.getString("ScheduleHost"));
                    }
                    
                    currentRow[i++] = new Cell2(PdfReportGenerator.truncate(json.getString("Name")));
                    
                    // showCompressedSize picks FileSize over UncompressedSize for the size column.
                    currentRow[i++] = new Cell2(showCompressedSize ?
                                                    SizeFormatter.formatSize(json.getLong("FileSize")) :
                                                    SizeFormatter.formatSize(json.getLong("UncompressedSize")));
                                                    
                    currentRow[i++] = new Cell2(DateUtil.formatDate(new Date(json.getLong("LastModified")),
                                                              dateFormat,
                                                              locale));
                    currentRow[i++] = new Cell2(DateUtil.formatDate(new Date(json.getLong("EndTime")),
                                                              dateFormat,
                                                              locale));                   
                }
            }
            else {
                // Detail rows hold number, type, time, optional host and message: four cells, or
                // five with the host column.
                String logType = json.getString("LogType");

                currentRow = showScheduleHost ? new Cell2[5] : new Cell2[4];

                Color fontColor = null;

                // Warnings are drawn blue and "erro"/"err" entries in errorColor; other types pass
                // a null color.
                if ("warn".equals(logType)) {
                    fontColor = Color.BLUE;
                } else if ("erro".equals(logType) || "err".equals(logType)) {
                    fontColor = PdfReportGenerator.errorColor;
                }

                int i = 0;
                
                currentRow[i++] = new Cell2("" + rowNumber, fontColor);
                currentRow[i++] = new Cell2(logType, fontColor);

                // Log timestamps are read as yyyy/MM/dd HH:mm:ss and reformatted with the
                // language's date-time pattern.
                Date d = DateUtil.parseDate(json.getString("Timestamp"), "yyyy/MM/dd HH:mm:ss");

                currentRow[i++] = new Cell2(DateUtil.formatDate(d,
                                                       logDateFormat,
                                                       locale), fontColor);

                if (showScheduleHost)
                {
                  currentRow[i++] = new Cell2(json.getString("ScheduleHost"), fontColor);
                }
                
                currentRow[i++] = new Cell2(json.getString("Message"), fontColor);
            }

            return (true);
        }

        return (false);
    }

    /**
     * Returns the row built by the last hasNext and clears it, so a second call without hasNext
     * returns null; rowNumber is bumped even then.
     */
    public Cell2[] nextRow() {

        rowNumber++;

        Cell2[] tmp = currentRow;

        currentRow = null;

        return (tmp);
    }

    @Override
    public Cell2[] next() {

        return (nextRow());
    }
}

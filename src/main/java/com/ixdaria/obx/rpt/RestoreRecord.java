/*
 * Holds one restore job's statistics as thirteen text columns; getColumns writes them and parse
 * reads them back in the same order, so the two must change together. Records are built either
 * from file columns or from live values. The setters for end, status and downloads call touch,
 * which marks the record dirty and stamps lastTouched. Identity for equality and keys is the
 * backup set id plus the job id.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.ReportException;
import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.obx.rpt.AbstractReport.Status;

import java.io.File;
import java.util.Date;

/**
 * A restore job record stored in the per-day report statistics files.
 */
public class RestoreRecord extends ReportRecord
{
    File file; //record file
    File dir; //files directory
    /**
     * touch sets dirty and lastTouched together; setCompleted (the built name of the dirty flag) changes only the flag.
     */
    private boolean dirty = false;
    /**
     * Stays 0 for records built by parse, since only touch sets it.
     */
    private long lastTouched = 0;

    protected Date timestamp;
    protected String bsetId = "";
    protected String bsetName = "";
    protected String type = "";
    protected String jobId = "";
    protected long start = 0;
    protected long end = 0;
    private String sourceId = "";
    private String sourceName = "";
    private String sourceType = "";
    private long downloadSize = 0;
    private long downloadFiles = 0;
    private Status status = Status.UNKNOWN;

    /**
     * Bare constructor used by copy, which fills every field itself.
     */
    RestoreRecord()
    {
    }

    /**
     * Load a record of the specified file from the given columns.
     */
    RestoreRecord(File recordFile, String[] header) throws ReportException
    {
        // file is set before parse because parse's error messages read its path; dir comes from
        // the file's parent.
        this.file = recordFile;
        parse(header);
        this.dir = recordFile.getParentFile();
    }

    /**
     * Create a new record from the given values.
     */
    RestoreRecord(File dir, String bsetId, String bsetName, String type, String jobId, long start, long end, String srcId, String srcName, String srcType, long downSize, long downFiles, Status status, LogEventBroadcaster settings)
    {
        this.dir = dir;
        // The daily file is derived from dir and the job id.
        this.file = getDailyLogFile(this.dir, jobId);
        this.timestamp = new Date();
        this.bsetId = bsetId;
        this.bsetName = bsetName;
        this.type = type;
        this.jobId = jobId;
        this.start = start;
        this.end = end;
        this.sourceId = srcId;
        this.sourceName = srcName;
        this.sourceType = srcType;
        this.downloadSize = downSize;
        this.downloadFiles = downFiles;
        this.status = status;
        setSettings(settings);
        // A freshly built record starts dirty with lastTouched at now.
        touch();
    }

    @Override
    public File getFile()
    {
        return file;
    }

    @Override
    public Date getTimestamp()
    {
        return timestamp;
    }

    @Override
    public boolean isCompleted()
    {
        // Reports the same flag touch sets, so a record built from values or changed by a setter
        // reads true until setCompleted(false).
        return dirty;
    }

    @Override
    public void setCompleted(boolean d)
    {
        dirty = d;
    }

    @Override
    public String getKey()
    {
        // Rebuilds the key RecordReport uses, with the report date derived from the job id, so it
        // matches the key beginRecord and updateRecord use for that job.
        String key = RecordReport.buildKey(CalendarUtil.getReportDate(jobId), bsetId, jobId);
        return key;
    }

    @Override
    public String[] getColumns()
    {
        // Column order: timestamp millis, bset id, bset name, type, job id, start, end, source id,
        // name and type, download size and files, status name.
        String[] header = new String[13];
        header[0] = Long.toString(timestamp.getTime());
        header[1] = bsetId;
        header[2] = bsetName;
        header[3] = type;
        header[4] = jobId;
        header[5] = Long.toString(start);
        header[6] = Long.toString(end);
        header[7] = sourceId;
        header[8] = sourceName;
        header[9] = sourceType;
        header[10] = Long.toString(downloadSize);
        header[11] = Long.toString(downloadFiles);
        header[12] = status.name();
        return header;
    }

    /****************************************************************************
     * Set the values of this record from the given string array of field values.
     *        java.lang.String[] strs
     *             The array of string values to set this record with.
     *        ReportException
     *             Thrown if the array is null, has too few columns, or a value
     *             cannot be parsed.
     *****************************************************************************/
    public void parse(String[] strs) throws ReportException
    {
        if(strs == null)
            throw new ReportException("[RestoreRecord.parse]Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line is null'");
        // Extra columns past thirteen are ignored.
        if(strs.length < 13)
            throw new ReportException("[RestoreRecord.parse]Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line has less columns than expected.'");

        // Fields are assigned one by one, so a bad value partway through leaves the earlier fields
        // already overwritten when the ReportException is thrown.
        try
        {
            this.timestamp = new Date(Long.parseLong(strs[0]));
            this.bsetId = strs[1];
            this.bsetName = strs[2];
            this.type = strs[3];
            this.jobId = strs[4];
            this.start = Long.parseLong(strs[5]);
            this.end = Long.parseLong(strs[6]);
            this.sourceId = strs[7];
            this.sourceName = strs[8];
            this.sourceType = strs[9];
            this.downloadSize = Long.parseLong(strs[10]);
            this.downloadFiles = Long.parseLong(strs[11]);
            // The status comes back through Status.getStatus from the name getColumns wrote.
            this.status = Status.getStatus(strs[12]);

        }
        catch(Exception e)
        {
            // Any failure, such as a non-numeric time or size, is rethrown as a ReportException
            // carrying the file path and the cause's message.
            throw new ReportException("[RestoreRecord.parse]Parse error, file = '" + file.getAbsolutePath() + "' and error = '" + e.getMessage() + "'");
        }
    }

    public String getBsetId()
    {
        return bsetId;
    }

    public String getBsetName()
    {
        return bsetName;
    }

    public String getType()
    {
        return type;
    }

    public String getJobId()
    {
        return jobId;
    }

    public long getStart()
    {
        return start;
    }

    public long getEnd()
    {
        return end;
    }

    public void setEnd(long e)
    {
        touch();
        end = e;
    }

    public void setTimestamp(Date d)
    {
        // Unlike the other setters this does not touch the record.
        timestamp = d;
    }

    public String getSourceId()
    {
        return sourceId;
    }

    public String getSourceName()
    {
        return sourceName;
    }

    public String getSourceType()
    {
        return sourceType;
    }

    public long getDownloadSize()
    {
        return downloadSize;
    }

    public void addDownload(long downFiles, long downSize)
    {
        touch();
        // Adds to the running totals, so each updateRecord call contributes its own increment.
        this.downloadSize += downSize;
        this.downloadFiles += downFiles;
    }

    public long getDownloadFiles()
    {
        return downloadFiles;
    }

    public Status getStatus()
    {
        return status;
    }

    public void setStatus(Status s)
    {
        touch();
        status = s;
    }

    @Override
    public long getLastModified()
    {
        return lastTouched;
    }

    public void touch()
    {
        dirty = true;
        lastTouched = System.currentTimeMillis();
    }

    public boolean isStale()
    {
        // Only a running record can be stale: any end time above 0 or a status other than
        // IN_PROGRESS returns false.
        if(end > 0 || status != Status.IN_PROGRESS)
        {
            return false;
        }

        // Type FILE uses 12 hours since the last touch and every other type one week, checked by
        // CalendarUtil.isExpired.
        long staleness = 43200000; // 12 hours
        if(!"FILE".equals(type))
        {
            staleness = 604800000; // 1 week
        }
        return CalendarUtil.isExpired(lastTouched, staleness);
    }

    protected RestoreRecord copy()
    {
        // The copy shares the same timestamp Date object, keeps dirty and lastTouched as they are,
        // and keeps the file, which putRecord repoints for the end-date copy.
        RestoreRecord copy = new RestoreRecord();
        copy.dir = this.dir;
        copy.file = this.file;
        copy.dirty = this.dirty;
        copy.lastTouched = this.lastTouched;
        copy.timestamp = this.timestamp;
        copy.bsetId = this.bsetId;
        copy.bsetName = this.bsetName;
        copy.type = this.type;
        copy.jobId = this.jobId;
        copy.start = this.start;
        copy.end = this.end;
        copy.sourceId = this.sourceId;
        copy.sourceName = this.sourceName;
        copy.sourceType = this.sourceType;
        copy.downloadSize = this.downloadSize;
        copy.downloadFiles = this.downloadFiles;
        copy.status = this.status;
        return copy;
    }

    @Override
    public boolean equals(Object ref)
    {
        if(!(ref instanceof RestoreRecord))
        {
            return false;
        }
        RestoreRecord rec = (RestoreRecord)ref;
        // Equality uses only backup set id and job id, the same test containsRecord applies.
        return bsetId.equals(rec.getBsetId()) && jobId.equals(rec.getJobId());
    }

    @Override
    public String toString()
    {
        return "Create Log Time = " + CalendarUtil.formatTimestamp(this.timestamp) + ", BSet ID = " + this.bsetId + ", BSet Name = " + this.bsetName + ", Type = " + this.type + ", Job ID = " + this.jobId + ", Start = " + CalendarUtil.formatTime(this.start) + "(" + this.start + ")" + ", End = " + CalendarUtil.formatTime(this.end) + "(" + this.end + ")" + ", Source ID = " + this.sourceId + ", Source Name = " + this.sourceName + ", Source Type = " + this.sourceType + ", Download Size = " + this.downloadSize + ", Download Files = " + this.downloadFiles + ", Status = " + this.status.name();
    }

    @Override
    protected Object clone()
    {
        // clone returns copy() instead of calling super.clone.
        return copy();
    }
}

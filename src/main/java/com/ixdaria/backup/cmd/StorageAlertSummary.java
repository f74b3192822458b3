/*
 * Stores one storage alert run as two fields, creation time in milliseconds and job time, and
 * converts between them and an object. Parsing builds a record from stored fields. The public
 * constructor builds a fresh one for the report folder and calls markRun, so it starts done with
 * lastRunTime set. toFields emits the values in the order parse expects.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.RecordParseException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

import java.io.File;
import java.util.Date;

/**
 * <p>Description: Summary record of a storage alert report run</p>
 */
public class StorageAlertSummary extends SummaryRecordBase

{
    /**
     * Used for the locale in parse error messages, so the parsing constructor sets it before parse
     * runs.
     */
    private AbstractCommandInfo context;
    private File file;

    private boolean done = false;
    /**
     * Zero until markRun stamps the current time; parsed records leave it at zero unless markRun
     * is called.
     */
    private long lastRunTime = 0;
    private Date createTime;

    StorageAlertSummary(AbstractCommandInfo cmdInfo, File file, String[] fields) throws RecordParseException
    {
        context = cmdInfo;
        parse(file, fields);
    }

    public StorageAlertSummary(AbstractCommandInfo cmdInfo, File f, Date createTime, long jobStartTime, EventDispatcher logger)
    {
        context = cmdInfo;
        this.type = "StorageAlert";
        file = getRecordFile(f);
        this.createTime      = createTime;

        jobTime = jobStartTime;
        setLogger(logger);
        markRun();
    }

    @Override
    public File getFile()
    {
        return file;
    }

    @Override
    public Date getCreateTime()
    {
        return createTime;
    }

    @Override
    public boolean isDone()
    {
        return done;
    }

    @Override
    public void setDone(boolean done)
    {
        this.done = done;
    }

    @Override
    public long getLastRunTime()
    {
        return lastRunTime;
    }

    public void markRun()
    {
        done = true;
        lastRunTime = System.currentTimeMillis();
    }

    @Override
    public String[] toFields()
    {
        String [] fields = new String[2];
        // Index 0 is the creation time and index 1 the job time, matching parse.
        fields[0] = Long.toString(createTime.getTime());
        fields[1] = Long.toString(jobTime);

        return fields;
    }

    /**
     * Needs at least two fields and ignores extras; e.g. {"100", "250"} yields createTime at 100
     * ms and jobTime 250. Null input, a short array or a non-numeric value each raise
     * RecordParseException naming the file path.
     */
    public void parse(File file, String[] fields) throws RecordParseException
    {
        this.file = file;
        this.type = "Backup"; // initiate with Backup

        if (fields == null)
        {
            throw new RecordParseException("[StorageAlertSummaryRecord.parse]" + ObxResources.resources.getMessage("REPORT_PARSE_LINE_NULL", context.getLocale(), new Object[]{file.getAbsolutePath()}));
        }

        if (fields.length < 2)
        {
            throw new RecordParseException("[StorageAlertSummaryRecord.parse]" + ObxResources.resources.getMessage("REPORT_COLUMNS_LESS_ERROR", context.getLocale(), new Object[]{file.getAbsolutePath()}));
        }

        int i = 0;
        try
        {
            createTime  = new Date(Long.parseLong(fields[i++]));
            jobTime    = Long.parseLong(fields[i++]);
        }
        catch (Exception e)
        {
            throw new RecordParseException("[StorageAlertSummaryRecord.parse]" + ObxResources.resources.getMessage("REPORT_UNKNOWN_ERROR", context.getLocale(), new Object[]{file.getAbsolutePath(), e.getMessage()}));
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof StorageAlertSummary))
        {
            return false;
        }

        StorageAlertSummary summary = (StorageAlertSummary) obj;
        // Equality depends only on jobTime, so records for the same run time match even if created
        // at different moments.
        return (jobTime == summary.jobTime);
    }

    @Override
    public String toString()
    {
        return "Create Log Time = " + CalendarUtil.formatDate(createTime) +
                ", Last Run = " + CalendarUtil.formatTime(jobTime) + " (" + jobTime + ")";
    }
}

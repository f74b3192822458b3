package com.ixdaria.obx.rpt;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads the records of one log file (LogParser.openReader), as LogParser.parseLog selects them:
 * records of the given backup set (all if blank) at the given level ("" = info, erro and warn;
 * "cbs", "hide" or one level exactly), of any action. The file is parsed on the first read; the
 * numeric ids found are collected in the errors list given. The context is the reader's target,
 * the name MergedRecordIterator tags each record with so a merged report shows its source.
 */
public class LogFileReader implements RecordIterator
{
    private final File                file;
    private final String              bsetName;
    private final String              type;
    private final String              context;
    private final ArrayList<String>   errors;
    private Iterator<LogEntry2>       records = null;

    public LogFileReader(File file, String bsetName, String type, String context, ArrayList<String> errors)
    {
        this.file = file;
        // parseLog takes no null filter: a null one means "not filtered" (blank).
        this.bsetName = bsetName != null ? bsetName : "";
        this.type = type != null ? type : "";
        this.context = context != null ? context : "";
        this.errors = errors;
    }

    /** Parses the whole file once, keeping the selected records in file order. */
    private Iterator<LogEntry2> records()
    {
        if(records == null)
        {
            ArrayList<LogEntry2> list = new ArrayList<LogEntry2>();
            if(file != null && file.isFile())
            {
                try
                {
                    LogParser.parseLog(file, list, 0, Integer.MAX_VALUE, bsetName, type, "", null, errors);
                }
                catch(IOException e)
                {
                    throw new UncheckedIOException("[LogFileReader] Cannot read " + file.getPath(), e);
                }
            }
            records = list.iterator();
        }
        return records;
    }

    public File getFile()
    {
        return file;
    }

    /** The source name the records of this reader are tagged with. */
    public String getTarget()
    {
        return context;
    }

    @Override
    public boolean hasNext()
    {
        return records().hasNext();
    }

    /** The next record, null when there is none (MergedRecordIterator's form). */
    public LogEntry2 nextRecord()
    {
        return hasNext() ? records().next() : null;
    }

    /** Same as nextRecord; the report and log pages call it nextEntry. */
    public LogEntry2 nextEntry()
    {
        return nextRecord();
    }

    @Override
    public LogEntry2 next()
    {
        if(!hasNext())
        {
            throw new NoSuchElementException();
        }
        return records().next();
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    /** The file is read and closed by the first read, so only the kept records are dropped. */
    @Override
    public void close()
    {
        records = new ArrayList<LogEntry2>().iterator();
    }
}

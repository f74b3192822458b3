/*
 * Streams LogEntry values from a file or an input stream, parsing each line with the owner's
 * parseEntry and yielding only entries whose timestamp lies in the range from start up to, but not
 * including, end. hasNext reads ahead one matching entry into nextEntry, and readNext hands it
 * over and clears it. When the input runs out, the iterator closes itself. A file-built iterator
 * gets its stream from the owner's getInputStream, which marks the path as open, and close
 * releases it through closeReader; for a stream-built iterator close only sets the flag.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

/**
 *
 * A class to help iterate a log file. Each call to {@link #readNext()} or {@link #next()} returns the next
 * {@link LogEntry} or returns null if there there is no more data available.
 *
 *
 */
public class LogIterator<T extends LogEntry> implements Iterator
{
    private final LogLineReader reader;
    private final File file;
    private final long start;
    private final long end;
    /**
     * Holds the read-ahead entry; null means nothing is buffered.
     */
    private volatile T nextEntry = null;
    private volatile boolean closed;
    private final AbstractLogFile owner;

    public LogIterator(AbstractLogFile owner, File lgFile, long startTime, long endTime)
        throws UnsupportedEncodingException
    {
        // getInputStream waits up to MAX_WAIT_FOR_IO_TIME while another stream holds the same
        // path.
        this(owner, lgFile, owner.getInputStream(lgFile), startTime, endTime);
    }

    public LogIterator(AbstractLogFile owner, InputStream is, long startTime, long endTime)
        throws UnsupportedEncodingException
    {
        // With no file, parseEntry receives null as its file argument.
        this(owner, null, is, startTime, endTime);
    }

    private LogIterator(AbstractLogFile owner, File lgFile, InputStream is, long startTime, long endTime)
        throws UnsupportedEncodingException
    {
        this.owner = owner;
        this.file = lgFile;
        InputStreamReader isr = new InputStreamReader(is, owner.charset);
        this.reader = new LogLineReader(isr);
        reader.setCommentChars("#;!");
        reader.setEscapes("nrtf", "\n\r\t\f");
        this.start = startTime;
        this.end = endTime;
        closed = false;
    }

    @Override
    public boolean hasNext()
    {
        try
        {
            if (closed)
                return false;
            // Repeated hasNext calls without readNext consume no further lines.
            if (nextEntry != null)
                return true;
            String[] cols;
            while ((cols = reader.readColumns()) != null)
            {
                LogEntry ll = owner.parseEntry(file, cols);
                long time = ll.getTimestamp().getTime();
                // The end bound is exclusive: with start 1000 and end 2000, a timestamp of 2000 is
                // skipped.
                if (time >= start && time < end)
                {
                    nextEntry = (T) ll;
                    return true;
                }
            } // while
            close();
            return false;
        } // try
        catch (IOException e)
        {
            // Iterator.hasNext cannot throw checked exceptions, so the IOException is wrapped,
            // keeping only its message.
            throw new RuntimeException(e.getMessage());
        } // catch (IOException e)
    }

    public synchronized T readNext()
    {
        // Returns null at the end instead of throwing, so next also returns null.
        if (!hasNext())
            return null;
        LogEntry ll = nextEntry;
        nextEntry = null;
        return (T) ll;
    }

    @Override
    public void remove()
    {
        throw new RuntimeException("[AbstractLogFile.LogIterator.remove] Not supported");
    }

    public void close()
    {
        // The flag makes repeated calls, such as from finalize after an explicit close, release
        // the path only once.
        if (closed)
            return;
        closed = true;
        if (file != null)
            owner.closeReader(reader, file);
    }

    @Override
    protected void finalize() throws Throwable
    {
        close();
        super.finalize();
    }

    @Override
    public Object next()
    {
        return readNext();
    }
}

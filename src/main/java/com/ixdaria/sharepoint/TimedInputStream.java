/*
 * Wraps an input stream to count the bytes consumed and record the times of the last read and the
 * last error, then logs those figures when closed. Each read and skip passes through to the
 * source, updating the count and last read time only when something was returned. Any failure is
 * recorded and rethrown as an IOException. Log lines go to the optional ProgressListener2,
 * prefixed with the tag, at open and close.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

public class TimedInputStream extends InputStream
{
    private InputStream source;
    private long openTime;
    private long lastReadTime;
    /**
     * Stays -1 until a read or skip fails, and is only logged when lastError is set.
     */
    private long lastErrorTime = -1;
    private long bytesConsumed = 0;
    private String tag;
    private long expectedSize;
    private Throwable lastError = null;
    private ProgressListener2 logger;

    public TimedInputStream(InputStream source, String tag, long expectedSize, ProgressListener2 logger)
    {
        this.source = source;
        this.tag = tag;
        this.expectedSize = expectedSize;
        this.logger = logger;
        openTime = System.currentTimeMillis();
        log("start");
    }

    private void log(String content)
    {
        if (logger != null)
        {
            logger.logMessage("[" + tag + "] " + content);
        }
    }

    @Override
    public int read() throws IOException
    {
        try
        {
            int count = source.read();
            if (count >= 0)
            {
                bytesConsumed++;
                lastReadTime = System.currentTimeMillis();
            }
            return count;
        }
        catch (Throwable t)
        {
            this.lastErrorTime = System.currentTimeMillis();
            this.lastError = t;
            // Non-IO failures are wrapped so callers deal with one exception type, while the
            // original is kept as lastError.
            throw (t instanceof IOException) ? (IOException)t : new IOException(t);
        }
    }

    @Override
    public int read(byte b[]) throws IOException
    {
        try
        {
            int count = source.read(b);
            if (count > 0)
            {
                bytesConsumed += count;
                lastReadTime = System.currentTimeMillis();
            }
            return count;
        }
        catch (Throwable t)
        {
            this.lastErrorTime = System.currentTimeMillis();
            this.lastError = t;
            throw (t instanceof IOException) ? (IOException)t : new IOException(t);
        }
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException
    {
        try
        {
            int count = source.read(b, off, len);
            if (count > 0)
            {
                bytesConsumed += count;
                lastReadTime = System.currentTimeMillis();
            }
            return count;
        }
        catch (Throwable t)
        {
            this.lastErrorTime = System.currentTimeMillis();
            this.lastError = t;
            throw (t instanceof IOException) ? (IOException)t : new IOException(t);
        }
    }

    @Override
    public long skip(long n) throws IOException
    {
        try
        {
            // Skipped bytes count as consumed.
            long count = source.skip(n);
            if (count > 0)
            {
                bytesConsumed += count;
                lastReadTime = System.currentTimeMillis();
            }
            return count;
        }
        catch (Throwable t)
        {
            this.lastErrorTime = System.currentTimeMillis();
            this.lastError = t;
            throw (t instanceof IOException) ? (IOException)t : new IOException(t);
        }
    }

    @Override
    public void close() throws IOException
    {
        try
        {
            source.close();
        }
        finally
        {
            // The summary is logged in finally, so it appears even when closing the source throws.
            long now = System.currentTimeMillis();
            log("Consume=" + bytesConsumed + "/" + expectedSize);
            log("LastCreate=" + (now - openTime) + "ms");
            log("LastRead=" + (now - lastReadTime) + "ms");
            if (lastError != null)
            {
                // A positive difference means the error came after the last successful read, by
                // that many milliseconds.
                log("LastErrVsLastRead=" + (lastErrorTime - lastReadTime) + "ms"
                                + " (err:" + lastError.getMessage() + ")");
            }
        }
    }
}

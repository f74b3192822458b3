/*
 * Lets a slow consumer read a stream while a background task keeps pulling data from the source
 * during idle periods. A reader task, started on the first non-empty read, waits keepAliveInterval
 * milliseconds at a time. Whenever no read or caching happened during a wait, it pulls one chunk
 * of up to bufferSize bytes into a cache, held either in an in-memory queue or in a temporary
 * database table. read drains cached chunks before touching the source again. Both sides share the
 * object's monitor, the activity counter, readOffset, and an error field that read and close
 * rethrow.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.LogUtil;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps the underlying stream alive by caching data from it in the background
 * whenever no read activity is detected within the keep alive interval.
 */
public class KeepAliveInputStream extends FilterInputStream implements ExecutorHolder
{
    /**
     * Read once at class load from the system property; when true, progress is printed to standard
     * output.
     */
    static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.KeepAliveInputStream.debug"));

    /**
     * Exactly one of cacheQueue and cacheTable is non-null, chosen by whether a
     * TemporaryTableManager was given. Several methods branch on cacheQueue being null.
     */
    final ConcurrentLinkedQueue<ByteArrayInputStream> cacheQueue;
    private final TemporaryTable<CacheBuffer> cacheTable;
    /**
     * Used only in table mode. It is true once a lookup found no row, so reads skip the database
     * until the reader caches another chunk.
     */
    private boolean cacheDrained = true;

    final long keepAliveInterval;
    private final int bufferSize;
    /**
     * The reader task checks this against the queue size; in table mode the value is capped at
     * 256.
     */
    final int maxCacheBlocks;
    boolean closed = false;
    /**
     * Set by the reader task or by close. read throws it on its next call, and close throws it at
     * the end.
     */
    IOException error = null;

    /**
     * Bumped on each direct read from the source and after each cached chunk. The reader task
     * compares it with its last seen value to detect idleness.
     */
    int activityCount = 0;

    /**
     * Absolute position in the source. Every byte taken from in, whether read directly or cached,
     * advances it, and table mode uses it to key each CacheBuffer.
     */
    private long readOffset = 0;
    /**
     * The chunk currently being served to the caller; it is used up before another is taken from
     * the cache.
     */
    private ByteArrayInputStream cachedStream = null;

    private boolean readerStarted = false;

    private final Runnable readerTask = new Runnable()
    {
        // Starting at -1 makes the first pass always wait a full interval, since activityCount
        // starts at 0 and only grows.
        private int lastActivityCount = -1;

        @Override
        public void run()
        {
            // The task holds the stream's monitor throughout, and wait releases it during each
            // sleep. Only then can read and close run, so caching never interleaves with a
            // caller's read.
            synchronized (KeepAliveInputStream.this)
            {
                try
                {
                    for (;;)
                    {
                        if (closed)
                        {
                            break;
                        }

                        if (lastActivityCount != activityCount)
                        {
                            if (debug)
                            {
                                String msg = LogUtil.getLogTime() + Thread.currentThread().getName() + " Activities detected. Sleeping for " + keepAliveInterval + "ms";
                            }

                            lastActivityCount = activityCount;
                            // Sleeps up to keepAliveInterval ms. The notifyAll in close ends the
                            // wait early so the loop sees closed.
                            KeepAliveInputStream.this.wait(keepAliveInterval);
                            continue;
                        }
                        else // No activity
                        {
                            if (debug)
                            {
                                System.out.println(LogUtil.getLogTime() + Thread.currentThread().getName() + " No activities detected. Caching from stream to keep alive");
                            }

                            // The limit is checked only against the in-memory queue. With the
                            // defaults of 2000 ms, 64 KiB and 5400 blocks, the queue can cover
                            // 5400 × 2 s = 3 hours of idleness, about 337.5 MiB of data, before
                            // this error stops caching.
                            if ((cacheQueue != null) && (cacheQueue.size() == maxCacheBlocks))
                            {
                                error = new IOException("[KeepAliveInputStream.Reader.run] Reached MAX_CACHE_BLOCKS=" + maxCacheBlocks + ". Cannot cache more data.");
                                // Returning ends the task; the next read or close throws the
                                // stored error.
                                return;
                            }
                        }

                        // End of the source ends the task; read then finds the source exhausted
                        // once the cache is drained.
                        if (cacheNextChunk() == -1)
                        {
                            break;
                        }

                        // Ensure following wait period always based on last read
                        activityCount++;
                    }
                }
                catch (InterruptedException e)
                {
                    if (debug)
                    {
                        System.out.println(LogUtil.getLogTime() + Thread.currentThread().getName() + " Unexpected InterruptedException. Message=" + e.getMessage());
                        e.printStackTrace();
                    }

                    // Each failure is stored as an IOException in error instead of escaping the
                    // task, so the consumer sees it on its next read or close.
                    error = new IOException("[KeepAliveInputStream.Reader.run] Unexpected InterruptedException. Message=" + e.getMessage(), e);
                }
                catch (IOException e)
                {
                    if (debug)
                    {
                        System.out.println(LogUtil.getLogTime() + Thread.currentThread().getName() + " Unexpected IOException. Message=" + e.getMessage());
                        e.printStackTrace();
                    }

                    error = e;
                }
                catch (SQLException e)
                {
                    if (debug)
                    {
                        System.out.println(LogUtil.getLogTime() + Thread.currentThread().getName() + " Unexpected SQLException. Message=" + e.getMessage());
                        e.printStackTrace();
                    }

                    error = new IOException("[KeepAliveInputStream.Reader.run] Unexpected SQLException. Message=" + e.getMessage(), e);
                }
                catch (Throwable e)
                {
                    if (debug)
                    {
                        System.out.println(LogUtil.getLogTime() + Thread.currentThread().getName() + " Unexpected Throwable. Message=" + e.getMessage());
                        e.printStackTrace();
                    }

                    error = new IOException("[KeepAliveInputStream.Reader.run] Unexpected Throwable. Message=" + e.getMessage(), e);
                }
            }
        }

    };

    public KeepAliveInputStream(InputStream in, long keepAliveInterval, int bufferSize, int maxCacheBlocks)
    {
        // Without a TemporaryTableManager the cache is the in-memory queue.
        this(in, keepAliveInterval, bufferSize, maxCacheBlocks, null);
    }

    public KeepAliveInputStream(InputStream in, TemporaryTableManager ttManager)
    {
        // Defaults are a 2000 ms interval, 64 KiB chunks and 5400 blocks; the block count is
        // capped to 256 when ttManager is non-null.
        this(in, 2000L, 64 * 1024, 5400, ttManager);
    }

    public KeepAliveInputStream(InputStream in, long keepAliveInterval, int bufferSize, int maxCacheBlocks, TemporaryTableManager ttManager)
    {
        super(in);
        this.keepAliveInterval = keepAliveInterval;
        this.bufferSize = bufferSize;

        if (ttManager == null)
        {
            this.cacheTable = null;
            cacheQueue = new ConcurrentLinkedQueue<ByteArrayInputStream>();

            this.maxCacheBlocks = maxCacheBlocks;
        }
        else
        {
            cacheTable = new TemporaryTable<CacheBuffer>(ttManager, CacheBuffer.class, true, maxCacheBlocks);
            cacheQueue = null;

            // cap the number of cache blocks for the temporary table
            if (maxCacheBlocks > 256)
            {
                this.maxCacheBlocks = 256;
            }
            else
            {
                this.maxCacheBlocks = maxCacheBlocks;
            }
        }
    }

    @Override
    public synchronized int read()
    {
        // Routed through the array read so cache handling and error reporting stay in one place;
        // the mask maps the signed byte to 0..255.
        byte[] b = new byte[1];
        if (read(b, 0, 1) == -1)
        {
            return -1;
        }

        // Always convert to a positive integer
        return 0x00ff & (int) b[0];
    }

    @Override
    @SneakyThrows
    public synchronized int read(byte[] b, int off, int len)
    {
        if (len == 0)
        {
            return 0;
        }

        // The reader task starts lazily on the first non-empty read. It blocks on the monitor
        // until this synchronized call returns.
        if (!readerStarted)
        {
            executor.execute(readerTask);
            readerStarted = true;
        }

        int result = 0;
        for (;;)
        {
            // Errors from the reader task surface here before any more data is served.
            // @SneakyThrows lets the checked IOException escape the undeclared signature.
            if (error != null)
            {
                throw error;
            }

            // Cached bytes were taken from the source earlier, so they are returned before the
            // source is read again.
            refillFromCache();

            int iRead = -1;
            if (cachedStream == null)
            {
                if (debug)
                {
                    System.out.println(LogUtil.getLogTime() + Thread.currentThread().getName() + " No cached data. Reading from original stream. ReadOffset=" + readOffset + " off=" + off + " len=" + len);
                }

                // Counting this read as activity keeps the reader task from caching while the
                // caller is consuming.
                activityCount++;
                iRead = super.read(b, off, len);
                if (iRead == -1)
                {
                    // At the end of the source, the bytes gathered so far are returned; -1 is
                    // returned only when none were.
                    break;
                }

                readOffset += iRead;
            }
            else
            {
                if (debug)
                {
                    System.out.println(LogUtil.getLogTime() + Thread.currentThread().getName() + " Reading from cached data instead");
                }

                // An exhausted chunk is closed and dropped, and the loop takes the next one or
                // falls back to the source.
                iRead = cachedStream.read(b, off, len);
                if (iRead == -1)
                {
                    cachedStream.close();
                    cachedStream = null;
                    continue;
                }
            }

            off += iRead;
            len -= iRead;
            result += iRead;

            // The loop leaves early only at end of stream, so a call keeps reading until all len
            // bytes arrive. For example, len 100 with a 40-byte chunk left gives 40 bytes from the
            // chunk and 60 from the next source.
            if (len == 0)
            {
                // reach the requested length
                break;
            }
        }

        if (result <= 0)
        {
            return -1;
        }

        return result;
    }

    @Override
    public synchronized void close() throws IOException
    {
        // Setting closed and notifying wakes the reader task from its wait so it leaves its loop.
        closed = true;
        notifyAll();

        try
        {
            if (cacheTable != null)
            {
                try
                {
                    cacheTable.drop();
                }
                catch (Throwable t)
                {
                    // keep the drop failure as the stream error instead of throwing here
                    String errMsg = "[KeepAliveInputStream.close] Unable to drop temporary table. Error=" + t.getMessage();
                    if (error == null)
                    {
                        error = new IOException(errMsg, t);
                    }
                }
                finally
                {
                    // The source is closed even when the drop fails.
                    super.close();
                }
            }
            else
            {
                super.close();
            }
        }
        finally
        {
            // Any error, including one stored earlier by the reader task, is thrown after closing.
            if (error != null)
            {
                throw error;
            }
        }
    }

    @Override
    public synchronized long skip(long n)
    {
        long result = 0;
        // Skipping reads and discards through a scratch buffer of bufferSize, so cached chunks are
        // consumed in order too. For example, n = 150000 with 64 KiB chunks reads 65536, 65536,
        // then 18928 bytes.
        byte[] b = new byte[bufferSize];

        for (;;)
        {
            if (n <= 0)
            {
                return result;
            }

            int iRead = read(b, 0, (int) Math.min(n, bufferSize));
            if (iRead == -1)
            {
                return result;
            }

            n -= iRead;
            result += iRead;
        }
    }

    @Override
    public synchronized int available() throws IOException
    {
        // Reports only what the next step of read would serve: the current chunk, else the next
        // cached chunk, else the source's own estimate.
        if (cachedStream != null)
        {
            return cachedStream.available();
        }
        else if (cacheQueue == null)
        {
            try
            {
                if (false)
                {
                    throw (SQLException) null;
                }
                // In table mode, the next cached row is the one findByKey(null) returns, the same
                // call refillFromCache uses.
                CacheBuffer buf = cacheTable.findByKey(null);
                if (buf != null)
                {
                    return buf.getValidLength();
                }
            }
            catch (SQLException e)
            {
                throw new IOException("[KeepAliveInputStream.available] Unexpected SQLException, error=" + e.getMessage(), e);
            }
        }
        else // cacheQueue != null
        {
            ByteArrayInputStream cache = cacheQueue.peek();
            if (cache != null)
            {
                return cache.available();
            }
        }

        return super.available();
    }

    @Override
    public void mark(int readlimit)
    {
        throw new RuntimeException("[KeepAliveInputStream.mark] Not supported");
    }

    @Override
    public void reset() throws IOException
    {
        throw new IOException("[KeepAliveInputStream.reset] Not supported");
    }

    @Override
    public boolean markSupported()
    {
        return false;
    }

    public int getBufferSize()
    {
        return bufferSize;
    }

    /** @return iRead = -1 if end of stream is reached */
    final int cacheNextChunk() throws IOException, SQLException
    {
        final int iRead;
        if (cacheQueue != null)
        {
            // Each queued chunk gets its own new array, since the ByteArrayInputStream keeps
            // referring to it.
            byte[] buffer = new byte[bufferSize];

            iRead = BufferPositions.readFully(in, buffer, 0, buffer.length);
            // -1 means the source has ended, and nothing is queued.
            if (iRead == -1)
            {
                // reach the end of stream
                if (debug)
                {
                    System.out.println(LogUtil.getLogTime() + Thread.currentThread().getName() + " No data to read from stream. Breaking loop.");
                }
            }
            else
            {
                // Cached bytes count toward readOffset just as direct reads do.
                readOffset += iRead;

                // store information about the current read
                ByteArrayInputStream cache = new ByteArrayInputStream(buffer, 0, iRead);

                cacheQueue.offer(cache);
                if (debug)
                {
                    System.out.println(LogUtil.getLogTime() + Thread.currentThread().getName() + " Added cached data to Queue. ReadOffset=" + readOffset + " iRead=" + iRead);
                }
            }
        }
        else // cacheTable != null
        {
            // The chunk is keyed by its starting offset in the source, then filled from it.
            CacheBuffer cache = new CacheBuffer(readOffset, bufferSize);
            iRead = cache.fillFrom(in);

            // Empty fills are not stored, and a result of -1 is passed back to end the reader
            // task.
            if (iRead > 0)
            {
                readOffset += iRead;
                cacheTable.insert(cache);
                cacheTable.commitIfDue();
                // Clearing the flag makes refillFromCache look in the table again.
                cacheDrained = false;

                if (debug)
                {
                    System.out.println(LogUtil.getLogTime() + Thread.currentThread().getName() + " Added cached data to TemporaryTable. NumOfCacheBlocks=" + cacheTable.size2() + " ReadOffset=" + readOffset + " iRead=" + iRead);
                }
            }
        }

        return iRead;
    }

    private void refillFromCache() throws IOException
    {
        if (cachedStream != null)
        {
            // process the cache buffer first
            return;
        }

        // poll gives null when nothing is cached, which makes read fall back to the source.
        if (cacheQueue != null)
        {
            cachedStream = cacheQueue.poll();
        }
        else
        {
            // refill ready buffer from db
            if (!cacheDrained)
            {
                try
                {
                    if (false)
                    {
                        throw (SQLException) null;
                    }
                    CacheBuffer buf = cacheTable.findByKey(null);
                    if (buf != null)
                    {
                        // Only the first getValidLength bytes of the row's data are served. The
                        // row is deleted once wrapped, so it is not served twice.
                        cachedStream = new ByteArrayInputStream(buf.getData(), 0, buf.getValidLength());
                        cacheTable.delete(buf);
                        cacheTable.commitIfDue();
                    }
                    else
                    {
                        // reach the end of db
                        cacheDrained = true;
                    }
                }
                catch (SQLException e)
                {
                    throw new IOException("[KeepAliveInputStream.decache] Unexpected SQLException, error=" + e.getMessage(), e);
                }
            }
        }
    }
}

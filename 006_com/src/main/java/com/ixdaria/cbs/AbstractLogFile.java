package com.ixdaria.cbs;

import com.ixdaria.afc.io.MultiMemberGZIPInputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.afc.util.PlatformFileUtil;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;
import lombok.SneakyThrows;

/**
 * This is class represents logger files. A logger consists of
 * <ol>
 * <li>a cache layer, which consists of {@link LogFileSet} that is itself a collection of {@link
 * com.ixdaria.cbs.LogFileQueue}.
 * <li>a backing layer, which consists of a log file per {@link com.ixdaria.cbs.LogFileQueue}.
 * </ol>
 * Entries are added to the {@link LogFileSet}, which in turns maintains a {@link com.ixdaria.cbs.LogFileQueue} for
 * each log path.
 * <p/>
 * Log entries are added to the queue via {@link #write(LogEntry)}. And they are flush to backing
 * files via
 * {@link #run()} or {@link #flushLogs()} (when a synchronous flush is required). {@link #flushLogs()} in
 * turns sets up the environment by calling {@link #preFlush()} before calling {@link #flushQueues()}, then after all the
 * queues have been flushed to backing files {@link #postFlush()} gets to tear down the environment.
 * <p/>
 * Subclasses must implement {@link #parseEntry(java.io.File,String[])} and may override
 * {@link #getFilesInRange(long,long)}, {@link #onFileAccess(java.io.File)} and
 * {@link #accepts(String,String,LogEntry)}, as well as
 * <ol>
 * <li>{@link #preFlush()}
 * <li>{@link #postFlush()}.
 * </ol>
 *
 */
public abstract class AbstractLogFile implements Runnable
{
    /**
     * Setting this system property to "true" (any case) turns on the console trace output used
     * throughout these classes.
     */
    public static final String DEBUG_PROP = "com.ixdaria.afc.db.csv.AbstractLogFile.debug";
    public static final String DEBUG_VALUE = System.getProperty(DEBUG_PROP);
    public static final boolean DEBUG = "true".equalsIgnoreCase(DEBUG_VALUE);

    /**
     * Sentinel timestamp for entries that failed to parse; the paged read counts such entries as
     * in range whatever the time window.
     */
    public static final int LOG_TIME_WITH_PARSE_ERROR = -1;
    public static final int LOG_TIME_FILTERED_LOG = -2;
    public static final int INIT_SIZE = 256;
    /**
     * Result vectors start at 256 elements and grow by 256 more each time they fill.
     */
    public static final int INCREMENT_SIZE = INIT_SIZE;
    /**
     * Default flush period in milliseconds; run() aligns each flush to a multiple of this on the
     * wall clock.
     */
    public static final long LOG_INTERVAL = 30000L;
    public static final int AVERAGE_FILE_QUEUE = 1024;
    public static final boolean APPEND = true;
    /**
     * Longest wait, in milliseconds, for another stream on the same path to close before open
     * fails with an IOException.
     */
    public static final long MAX_WAIT_FOR_IO_TIME = 30000L;
    public static final String DB_FILE_EXT = ".log";

    private int totalCount = 0;
    private volatile boolean stopped = false;
    /**
     * Holds the absolute paths that currently have an open stream, so a path is never read and
     * written at once; guarded by its own monitor and signalled on every close.
     */
    private final RepBSetList openFiles = new RepBSetList(null, RepBSetList.DEFAULT_MODE, ObjectList.class);
    private final Object runLock = new Object();
    private final MessageQueue flushTimer = new MessageQueue();
    private final LogFileSet queueSet;
    private final long interval;
    final String charset;
    private final FileCache fileAccessor;

    /**
     * An optional function it the holding files are scattered around.
     *
     * @param startTime is timestamp marking the start time range of the returned files.
     * @param endTime is timestamp marking the end time range of the returned files.
     *
     * @return a list of files that are to be accessed within the timestamp range specified.
     */
    protected File[] getFilesInRange(long startTime, long endTime)
    {
        return new File[0];
    }

    /**
     * Parse and return a log entry from the next line in file. This function must be implemented.
     *
     * @param file is the file instance that is to be read.
     * @param asCols is an array of String read from the next line
     *
     * @return an instance of {@link LogEntry} populated with information on the next line read.
     *
     * @throws ParseException2 in case of parsing error.
     */
    protected abstract LogEntry parseEntry(File file, String[] asCols) throws ParseException2;

    public AbstractLogFile()
    {
        this(LOG_INTERVAL, AVERAGE_FILE_QUEUE);
    }

    public AbstractLogFile(long interval, int initSize)
    {
        this(interval, initSize, "UTF8");
    }

    public AbstractLogFile(long interval, int initSize, String encoding)
    {
        this(interval, initSize, encoding, null);
    }

    /**
     * A null fileAccessor means plain files on disk; otherwise existence checks and streams all go
     * through the cache.
     */
    public AbstractLogFile(long interval, int initSize, String encoding, FileCache fileAccessor)
    {
        queueSet = new LogFileSet(this, initSize);
        this.interval = interval;
        this.charset = encoding;
        this.fileAccessor = fileAccessor;
    }

    /**
     * Flush loop: holding runLock for the whole loop lets stop() block until the final flush is
     * done.
     */
    @Override
    public void run()
    {
        synchronized (runLock)
        {
            while (!stopped)
            {
                // Sleep until the next multiple of interval, then round up to a whole second, with
                // at least 1.5 s. Example: interval 30000 and clock at ...12345 ms gives 17655,
                // rounded to 18000.
                long t = interval - System.currentTimeMillis() % interval;
                t += 1000 - t % 1000;
                if (t < 1500) t = 1500L;
                flushTimer.sleep(t);
                // After stop() interrupts the sleep this still runs once more, so entries queued
                // before stop are written.
                flushLogs();
            } // while (!stopped)

            resetState();
        } // synchronized (runLock)
    }

    /**
     * Synchronous flush; postFlush runs even if a queue flush throws.
     */
    public void flushLogs()
    {
        preFlush();
        try
        {
            flushQueues();
        } // try
        finally
        {
            postFlush();
        }
    }

    /**
     * The empty synchronized block waits for run() to leave its loop, so stop() returns only after
     * the last flush.
     */
    public void stop()
    {
        stopped = true;
        flushTimer.interrupt();
        synchronized (runLock)
        {
        }
    }

    public void write(LogEntry ll)
    {
        try
        {
            // the handler below is never reached; this keeps it legal
            if (false)
                throw (InterruptedException) null;
            queueSet.addEntry(ll);
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException("[AbstractLogFile.write] Failed to write log to " + ll.getFile());
        }
    }

    public void preFlush()
    {
    }

    public void postFlush()
    {
    }

    /**
     * Drains queues one path at a time. A queue that fails to write goes back into the set, so its
     * entries are kept for a later flush and are not lost.
     */
    private final void flushQueues()
    {
        LogFileQueue lfq = null;
        while ((lfq = queueSet.takeNext()) != null)
        {
            if (DEBUG)
            {
                String sLogPath = lfq.getFile().getAbsolutePath();
                String msg = DateUtil.getCurrentTimeString() + "[AbstractLogFile.flush] Flushing sLogPath=" + sLogPath;
                System.out.print(msg);
            } // if (DEBUG)
            try
            {
                lfq.writeEntries();
            }
            catch (Exception e)
            {
                String threadName = Thread.currentThread().getName();
                System.out.println(threadName + " " + e.getMessage());
                try
                {
                    // the handler below is never reached; this keeps it legal
                    if (false)
                        throw (InterruptedException) null;
                    // If new entries for the same path arrived meanwhile, appendQueue moves them
                    // behind the failed ones, so order per file is kept.
                    queueSet.appendQueue(lfq);
                } // try
                catch (InterruptedException e1)
                {
                }
            }
            finally
            {
                if (DEBUG)
                {
                    System.out.println(" completed");
                } // if (DEBUG)
            }
        } // while ((lfq = queueSet.takeNext()) != null)
    }

    /**
     * Read a set of the lines starting from <code>startIdx</code>. The number of lines read is determined by
     * <code>length</code>.
     *
     * @param file is the file instance that is to be read.
     * @param col is a {@link Collection} instance that is to be filled with {@link LogEntry}.
     * @param startIdx is the zero-based index of the first {@link LogEntry} to start reading from, or -1 to keep the
     *        last ones.
     * @param length is the number of {@link LogEntry} to read from the file represented by <code>file</code>.
     *
     * @return the total number of {@link LogEntry} found in the file represented by <code>file</code>.
     */
    public int read(File file, Collection col, int startIdx, int length)
    {
        return read(file, col, startIdx, length, Long.MIN_VALUE, Long.MAX_VALUE, "", "");
    }

    /**
     * Read a set of the lines starting from <code>startIdx</code>. The number of lines read is determined by
     * <code>length</code>.
     *
     * @param file is the file instance that is to be read.
     * @param col is a {@link Collection} instance that is to be filled with {@link LogEntry}.
     * @param startIdx is the zero-based index of the first {@link LogEntry} to start reading from, or -1 to keep the
     *        last ones.
     * @param length is the number of {@link LogEntry} to read from the file represented by <code>file</code>.
     * @param filterKey is the name of key to filter on
     * @param filterValue is the value to filter with
     *
     * @return the total number of {@link LogEntry} found in the file represented by <code>file</code>.
     */
    public int read(File file, Collection col, int startIdx, int length, String filterKey, String filterValue)
    {
        return read(file, col, startIdx, length, Long.MIN_VALUE, Long.MAX_VALUE, filterKey, filterValue);
    }

    /**
     * Read a set of the lines starting from <code>startIdx</code>. The number of lines read is determined by
     * <code>length</code>.
     *
     * @param file is the file instance that is to be read.
     * @param col is a {@link Collection} instance that is to be filled with {@link LogEntry}.
     * @param startIdx is the zero-based index of the first {@link LogEntry} to start reading from, or -1 to keep the
     *        last ones.
     * @param length is the number of {@link LogEntry} to read from the file represented by <code>file</code>.
     * @param startTime is the start timestamp marking the start of timestamp range to read from.
     * @param endTime is the end timestamp marking the end of timestamp range to read from.
     *
     * @return the total number of {@link LogEntry} found in the file represented by <code>file</code> within the
     *         timestamp range specified.
     */
    public int read(File file, Collection col, int startIdx, int length, long startTime, long endTime)
    {
        return read(file, col, startIdx, length, startTime, endTime, "", "");
    }

    /**
     * Read a set of the lines starting from <code>startIdx</code>. The number of lines read is determined by
     * <code>length</code>.
     *
     * @param file is the file instance that is to be read.
     * @param col is a {@link Collection} instance that is to be filled with {@link LogEntry}.
     * @param startIdx is the zero-based index of the first {@link LogEntry} to start reading from, or -1 to keep the
     *        last ones.
     * @param length is the number of {@link LogEntry} to read from the file represented by <code>file</code>.
     * @param startTime is the start timestamp marking the start of timestamp range to read from.
     * @param endTime is the end timestamp marking the end of timestamp range to read from.
     * @param filterKey is the name of key to filter on
     * @param filterValue is the value to filter with
     *
     * @return the total number of {@link LogEntry} found in the file represented by <code>file</code> within the
     *         timestamp range specified.
     */
    @SneakyThrows
    public int read(File file, Collection col, int startIdx, int length, long startTime, long endTime, String filterKey,
        String filterValue)
    {
        String sPath = file.getPath();
        if (DEBUG)
        {
            String msg = "[AbstractLogFile.read] Reading sPath=" + sPath;
            System.out.println(msg);
        } // if (DEBUG)

        // A missing file, or one not in the cache, reads as empty and returns 0.
        if (fileAccessor == null && !file.exists())
            return 0;
        if (fileAccessor != null && !fileAccessor.isCached(sPath))
            return 0;

        int iLineNo = 1;
        int count_out = 0;
        int count = 0;

        // getInputStream reserves the path in openFiles; the outer finally must release it through
        // closeInputStream, or writers to that path wait and then time out.
        InputStream fis = new BufferedInputStream(getInputStream(file), 64 * 1024);
        try
        {
            InputStreamReader isr = new InputStreamReader(fis, charset);
            LogLineReader lsr = new LogLineReader(isr);
            try
            {
                lsr.setCommentChars("#;!");
                lsr.setEscapes("nrtf", "\n\r\t\f");
                String[] asCols;
                // totalCount is an instance field reset on every read, so concurrent reads on one
                // instance overwrite each other's count.
                totalCount = 0;
                while ((asCols = lsr.readColumns()) != null)
                {
                    iLineNo++;
                    LogEntry ll = parseEntry(file, asCols);
                    long time = ll.getTimestamp().getTime();
                    // Range is half-open: startTime is included, endTime is not.
                    boolean inRange = time == LOG_TIME_WITH_PARSE_ERROR || time >= startTime && time < endTime;
                    boolean accepted = accepts(filterKey, filterValue, ll);
                    if (!accepted) continue;

                    totalCount++;
                    if (!inRange) continue;

                    count_out++;

                    if (startIdx == -1)
                    {
                        if (count >= length)
                        {
                            col.clear();
                            count = 0;
                        }
                        count++;
                        col.add(ll);
                        continue;
                    }

                    // count_out is 1-based here, so startIdx 0 keeps the first match.
                    if (count_out > startIdx && count < length)
                    {
                        count++;
                        col.add(ll);
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure, including one from parseEntry or accepts, is reported with the line
                // number; iLineNo starts at 1 and goes up before parsing, so it is one past the
                // physical line.
                throw new ParseException2("[AbstractLogFile.read] Line " + iLineNo + " of '" + file.getPath()
                    + "' is corrupted. Error=" + e.getMessage(), e);
            } // catch (Exception e)
            finally
            {
                lsr.close();
            }
        } // try
        finally
        {
            closeInputStream(fis, file);
        }

        return count_out;
    }

    /**
     * Same paging as the file read but over every file from getFilesInRange, and the counters are
     * not reset between files; with the default empty file list it returns 0.
     */
    public <T> int read(ArrayList<T> result, RecordQuery<T> query) throws ParseException2,
        UnsupportedEncodingException
    {
        int lineNo = 1;
        int count_out = 0;
        int count = 0;
        int startIdx = query.getStartIdx();
        int length = query.getLength();

        File[] files = getFilesInRange(query.getStartTime(), query.getEndTime());
        for (File file : files)
        {
            String sPath = file.getPath();
            if (DEBUG)
            {
                String msg = "[AbstractLogFile.read] Reading sPath=" + sPath;
                System.out.println(msg);
            } // if (DEBUG)

            if (fileAccessor == null && !file.exists() || fileAccessor != null && !fileAccessor.isCached(sPath))
                continue;

            InputStream fis = new BufferedInputStream(getInputStream(file), 64 * 1024);
            try
            {
                InputStreamReader isr = new InputStreamReader(fis, charset);
                LogLineReader lsr = new LogLineReader(isr);
                try
                {
                    lsr.setCommentChars("#;!");
                    lsr.setEscapes("nrtf", "\n\r\t\f");
                    String[] asCols;
                    totalCount = 0;
                    while ((asCols = lsr.readColumns()) != null)
                    {
                        lineNo++;
                        T t = query.transform(asCols);
                        if (!query.matches(t))
                            continue;

                        totalCount++;
                        count_out++;
                        if (startIdx == -1)
                        {
                            if (count >= length)
                            {
                                result.clear();
                                count = 0;
                            } // if (count >= length)

                            count++;
                            result.add(t);
                            continue;
                        } // if (startIdx == -1)

                        if (count_out > startIdx && count < length)
                        {
                            count++;
                            result.add(t);
                        }
                    }
                }
                catch (Exception e)
                {
                    String msg = "[AbstractLogFile.read] Line " + lineNo + " of '" + file.getPath() +
                        "' is corrupted. Error=" + e.getMessage();
                    throw new ParseException2(msg, e);
                } // catch (Exception e)
                finally
                {
                    lsr.close();
                }
            } // try
            finally
            {
                closeInputStream(fis, file);
            }
        }

        return count_out;
    }

    public <T extends LogEntry> LogIterator<T> iterator(File file) throws UnsupportedEncodingException
    {
        return new LogIterator<T>(this, file, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public <T extends LogEntry> LogIterator<T> iterator(File file, java.util.Date fromDate, java.util.Date toDate)
        throws UnsupportedEncodingException
    {
        return new LogIterator<T>(this, file, fromDate.getTime(), toDate.getTime());
    }

    public <T extends LogEntry> LogIterator<T> iterator(InputStream is) throws UnsupportedEncodingException
    {
        return new LogIterator<T>(this, is, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public Vector read(File file, java.util.Date fromDate, java.util.Date toDate) throws ParseException2,
        UnsupportedEncodingException
    {
        return read(file, fromDate, toDate, "", "");
    }

    public Vector read(File file, java.util.Date fromDate, java.util.Date toDate, String filterKey, String filterValue)
        throws ParseException2, UnsupportedEncodingException
    {
        return read(file, fromDate, toDate, filterKey, filterValue, Integer.MAX_VALUE);
    }

    /**
     * Returns at most maxCount entries in [fromDate, toDate) that pass accepts; maxCount of zero
     * or less returns an empty vector without opening the file.
     */
    public Vector read(File file, java.util.Date fromDate, java.util.Date toDate, String filterKey, String filterValue,
        int maxCount) throws ParseException2, UnsupportedEncodingException
    {
        Vector result = new Vector(INIT_SIZE, INCREMENT_SIZE);

        if (maxCount <= 0)
            return result;

        String sPath = file.getPath();
        if (DEBUG)
        {
            String msg = "[AbstractLogFile.read] Reading sPath=" + sPath;
            System.out.println(msg);
        } // if (DEBUG)

        if (fileAccessor == null && !file.exists())
            return result;
        if (fileAccessor != null && !fileAccessor.isCached(sPath))
            return result;

        long startTime = fromDate.getTime();
        long endTime = toDate.getTime();

        InputStream fis = new BufferedInputStream(getInputStream(file), 64 * 1024);
        try
        {
            InputStreamReader isr = new InputStreamReader(fis, charset);
            LogLineReader lsr = new LogLineReader(isr);
            try
            {
                lsr.setCommentChars("#;!");
                lsr.setEscapes("nrtf", "\n\r\t\f");
                String[] asCols;
                // Local counter that hides the field, so this read leaves getTotalCount()
                // unchanged.
                int totalCount = 0;
                while ((asCols = lsr.readColumns()) != null && totalCount < maxCount)
                {
                    LogEntry ll = parseEntry(file, asCols);
                    long time = ll.getTimestamp().getTime();
                    boolean inRange = time >= startTime && time < endTime;
                    if (inRange && accepts(filterKey, filterValue, ll))
                    {
                        result.addElement(ll);
                        totalCount++;
                    }
                }
            }
            finally
            {
                lsr.close();
            }
        } // try
        finally
        {
            closeInputStream(fis, file);
        }

        return result;
    }

    protected void onFileAccess(File logFile)
    {
    }

    private void resetState()
    {
        stopped = false;
        flushTimer.reset();
    }

    /**
     * Default accepts every entry whatever the filter; subclasses give filterKey and filterValue
     * their meaning.
     */
    protected boolean accepts(String filterKey, String filterValue, LogEntry logLine)
    {
        return true;
    }

    /**
     * Waits until no other stream holds this path, then reserves it; the caller must release it
     * through closeOutputStream.
     */
    @SneakyThrows
    OutputStream getOutputStream(File file)
    {
        String sCallFunc = "[AbstractLogFile.getOutputStream] ";
        String sLogPath = file.getAbsolutePath();
        synchronized (openFiles)
        {
            long t1 = System.currentTimeMillis();
            long maxWaitTime = t1 + MAX_WAIT_FOR_IO_TIME;
            while (openFiles.contains(sLogPath))
            {
                // The wait stops 30 s after entry whatever the number of wakeups.
                if (maxWaitTime < System.currentTimeMillis())
                {
                    throw new IOException(sCallFunc + "Failed to obtain " +
                        "OutputStream for '" + sLogPath + "' within " + MAX_WAIT_FOR_IO_TIME + "ms");
                }
                try
                {
                    openFiles.wait(MAX_WAIT_FOR_IO_TIME);
                }
                catch (InterruptedException e)
                {
                    IOException ioe = new IOException(sCallFunc + "Failed to " +
                        "obtain OutputStream for '" + sLogPath + "'");
                    ioe.initCause(e);
                    throw ioe;
                }
            } // while (openFiles.contains(sLogPath))
            // The reservation is taken before the file is created, so if creation fails below the
            // path stays reserved.
            openFiles.add(sLogPath);
        } // synchronized (openFiles)

        if (fileAccessor == null)
        {
            File logDir = file.getParentFile();
            if (!logDir.exists() && !PlatformFileUtil.mkdirs(logDir))
                throw new IOException(sCallFunc + "Failed to obtain OutputStream " +
                    "for '" + sLogPath + "'");

            if (!PlatformFileUtil.exists3(file) && !PlatformFileUtil.createFile(file))
                throw new IOException(sCallFunc + "Failed to obtain OutputStream " +
                    "for '" + sLogPath + "'");

            return new FileOutputStream(file, APPEND);
        }
        else
        {
            String dirName = PlatformFileUtil.getParentPath(sLogPath);
            // A parent directory not in the cache is marked dirty before the file is opened under
            // it.
            if (!fileAccessor.isCached(dirName))
                fileAccessor.markDirty(dirName);
            return fileAccessor.openTaggedOutput(sLogPath, true, APPEND, "AbstractLogFile.write");
        }
    } // getOutputStream

    @SneakyThrows
    InputStream getInputStream(File file)
    {
        String sCallFunc = "[AbstractLogFile.getInputStream] ";
        String sLogPath = file.getAbsolutePath();
        synchronized (openFiles)
        {
            long t1 = System.currentTimeMillis();
            long maxWaitTime = t1 + MAX_WAIT_FOR_IO_TIME;
            while (openFiles.contains(sLogPath))
            {
                if (maxWaitTime < System.currentTimeMillis())
                {
                    throw new IOException(sCallFunc + "Failed to obtain inputstream" +
                        " for '" + sLogPath + "' within " + MAX_WAIT_FOR_IO_TIME + "ms");
                }
                try
                {
                    openFiles.wait(MAX_WAIT_FOR_IO_TIME);
                }
                catch (InterruptedException e)
                {
                    IOException ioe = new IOException(sCallFunc + "Failed to obtain " +
                        "inputstream for '" + sLogPath + "'");
                    ioe.initCause(e);
                    throw ioe;
                }
            } // while (openFiles.contains(sLogPath))
            openFiles.add(sLogPath);
        } // synchronized (openFiles)

        try
        {
            if (fileAccessor == null)
            {
                String lastPath = PlatformFileUtil.getLastPathComponent(file.getAbsolutePath());
                // Names ending in ".gz" are read through a multi-member gzip stream, so files with
                // several gzip members join into one text stream.
                if (!lastPath.endsWith(".gz"))
                    return new FileInputStream(file);
                FileInputStream raw = new FileInputStream(file);
                try
                {
                    return new MultiMemberGZIPInputStream(raw);
                }
                catch (Throwable e)
                {
                    raw.close();
                    throw e;
                }
            }
            else
                return fileAccessor.openInput(sLogPath);
        }
        catch (Throwable t)
        {
            synchronized (openFiles)
            {
                openFiles.remove(sLogPath);
                openFiles.notifyAll();
            }
            throw t;
        }
    } // getInputStream

    @SneakyThrows
    private void closeInputStream(InputStream fis, File logFile)
    {
        // The path is released and waiters woken even if close throws.
        try
        {
            fis.close();
        }
        finally
        {
            synchronized (openFiles)
            {
                String sLogPath = logFile.getAbsolutePath();
                openFiles.remove(sLogPath);
                openFiles.notifyAll();
            }
        } // finally
    } // closeInputStream

    void closeReader(LogLineReader lsr, File logFile)
    {
        try
        {
            lsr.close();
        } // try
        finally
        {
            synchronized (openFiles)
            {
                String sLogPath = logFile.getAbsolutePath();
                openFiles.remove(sLogPath);
                openFiles.notifyAll();
            }
        }
    } // closeReader

    void closeOutputStream(OutputStream fos, File logFile) throws IOException
    {
        try
        {
            fos.close();
        }
        finally
        {
            synchronized (openFiles)
            {
                String sLogPath = logFile.getAbsolutePath();
                openFiles.remove(sLogPath);
                openFiles.notifyAll();
            }
        } // finally
    } // closeOutputStream

    /**
     * Count of accepted entries from the latest paged read on this instance.
     */
    public int getTotalCount()
    {
        return totalCount;
    }

}

package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

/**
 * Base of the server's daily log files (system, admin, backup error, advertisement, storage,
 * restore and backup logs). write() queues an entry; the entries are appended, one CSV line each,
 * to the entry's file when the log is flushed: by run() on each interval, by LogWriter through
 * flushLogs(), or at once when a file's queue is full. Reading parses each line back through the
 * subclass's entry factory. With a FileStorage the files go through the logged file storage,
 * otherwise through java.io. A path is held by one stream at a time.
 *
 * <p>The subclasses name the same hooks in several ways (createEntry, createRow, createLogEntry,
 * createLogRecord, createRecord, parseEntry; listLogFiles, listFilesBetween; checkAccess,
 * isAccessible; isAccessCheckEnabled, isLogEnabled; fireOpenLogFileEvent, onOpenLogFile): each
 * default hands on to the next name, so a subclass overrides any one of them.</p>
 */
public abstract class BufferedLogWriter<L extends LogEntry2> implements Runnable
{
    public final static boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cbs.BufferedLogWriter.debug"));

    public final static long DEFAULT_WAIT_TIME = 30000L;
    public final static int DEFAULT_BUFFER_SIZE = 1024;
    public final static long MAX_WAIT_FOR_IO_TIME = 30000L;

    private final long waitTime;
    private final int maxBufferSize;
    private final String fileEncoding;
    private final FileStorage fileStorage;

    /** Queued entries by file, in the order the files were first written. */
    private final LinkedHashMap<File, ArrayList<L>> queue = new LinkedHashMap<File, ArrayList<L>>();
    /** Absolute paths that have a stream open through this instance. */
    private final Set<String> openPaths = new HashSet<String>();
    private final IdleTask sleeper = new IdleTask();
    private volatile boolean stopped = false;

    /** Entries parsed by the read in progress. */
    private int totalCount = 0;

    public BufferedLogWriter()
    {
        this(DEFAULT_WAIT_TIME, DEFAULT_BUFFER_SIZE);
    }

    public BufferedLogWriter(long waitTime, int maxBufferSize)
    {
        this(waitTime, maxBufferSize, "UTF8");
    }

    public BufferedLogWriter(long waitTime, int maxBufferSize, String fileEncoding)
    {
        this(waitTime, maxBufferSize, fileEncoding, null);
    }

    /**
     * waitTime is the flush interval of run() in milliseconds; maxBufferSize the number of queued
     * entries of one file that makes write() flush at once. A null fileStorage means java.io.
     */
    public BufferedLogWriter(long waitTime, int maxBufferSize, String fileEncoding, FileStorage fileStorage)
    {
        this.waitTime = waitTime > 0 ? waitTime : DEFAULT_WAIT_TIME;
        this.maxBufferSize = maxBufferSize;
        this.fileEncoding = fileEncoding == null ? "UTF8" : fileEncoding;
        this.fileStorage = fileStorage;
    }

    public FileStorage getFileStorage()
    {
        return fileStorage;
    }

    // ------------------------------------------------------------------ writing

    /**
     * Flushes on each interval boundary (rounded up to a whole second, at least 1.5 s apart) until
     * stop(); a last flush follows the stop.
     */
    public void run()
    {
        stopped = false;
        sleeper.reset();
        while (!stopped)
        {
            long sleepTime = waitTime - (System.currentTimeMillis() % waitTime);
            sleepTime = sleepTime + (1000 - (sleepTime % 1000));
            if (sleepTime < 1500)
                sleepTime = 1500;
            sleeper.sleep(sleepTime);
            flushLogs();
        }
    }

    public void stop()
    {
        stopped = true;
        sleeper.interrupt();
    }

    /** Queues the entry for its file. */
    public void write(L entry)
    {
        if (entry == null)
            return;
        boolean full;
        synchronized (queue)
        {
            ArrayList<L> entries = queue.get(entry.getFile());
            if (entries == null)
            {
                entries = new ArrayList<L>();
                queue.put(entry.getFile(), entries);
            }
            entries.add(entry);
            full = !isBuffered() || (maxBufferSize > 0 && entries.size() >= maxBufferSize);
        }
        if (full)
            flushLogs();
    }

    /** False: each entry is written at once by write(), not held for the next interval. */
    protected boolean isBuffered()
    {
        return true;
    }

    /** Called before each flush. */
    public void preFlush()
    {
    }

    /** Called after each flush, also when it failed. */
    public void postFlush()
    {
    }

    /** Writes every queued entry; postFlush runs even when the flush throws. */
    public void flushLogs()
    {
        preFlush();
        try
        {
            flush();
        }
        finally
        {
            postFlush();
        }
    }

    /**
     * Appends the queued entries file by file. The entries of a file that fails are queued again
     * ahead of the ones written since, for the next flush.
     */
    public synchronized void flush()
    {
        while (true)
        {
            File file;
            ArrayList<L> entries;
            synchronized (queue)
            {
                Iterator<Map.Entry<File, ArrayList<L>>> it = queue.entrySet().iterator();
                if (!it.hasNext())
                    return;
                Map.Entry<File, ArrayList<L>> next = it.next();
                it.remove();
                file = next.getKey();
                entries = next.getValue();
            }
            if (DEBUG)
                System.out.println(DateUtil.getLogTime() + Thread.currentThread().getName() + " [BufferedLogWriter.flush] Flushing sLogPath=" + file.getAbsolutePath());
            try
            {
                append(file, entries);
            }
            catch (Exception e)
            {
                System.out.println(Thread.currentThread().getName() + " [BufferedLogWriter.flush] Failed to write '" + file.getPath() + "'. Error=" + e.getMessage());
                synchronized (queue)
                {
                    ArrayList<L> later = queue.remove(file);
                    if (later != null)
                        entries.addAll(later);
                    queue.put(file, entries);
                }
                return;
            }
        }
    }

    private void append(File file, List<L> entries) throws IOException
    {
        fireOpenLogFileEvent(file);
        OutputStream out = openOutputStream(file);
        try
        {
            Writer writer = new OutputStreamWriter(out, fileEncoding);
            CsvWriter csv = new CsvWriter(writer);
            for (L entry : entries)
                csv.writeNext(entry.getColumns());
            writer.flush();
        }
        finally
        {
            closeStream(out, file);
        }
    }

    // ------------------------------------------------------------------ hooks

    /** Called before entries are appended to a file (the RPS usage of the file is kept there). */
    public void fireOpenLogFileEvent(File logFile)
    {
        onOpenLogFile(logFile);
    }

    public void onOpenLogFile(File logFile)
    {
    }

    /** Builds the entry of one line of logFile. */
    protected L createEntry(File logFile, String[] columns) throws Exception
    {
        return createRow(logFile, columns);
    }

    protected L createRow(File logFile, String[] columns) throws Exception
    {
        return createLogEntry(logFile, columns);
    }

    protected L createLogEntry(File logFile, String[] columns) throws Exception
    {
        return createLogRecord(logFile, columns);
    }

    protected L createLogRecord(File logFile, String[] columns) throws Exception
    {
        return createRecord(logFile, columns);
    }

    protected L createRecord(File logFile, String[] columns) throws Exception
    {
        return parseEntry(logFile, columns);
    }

    protected L parseEntry(File logFile, String[] columns) throws Exception
    {
        throw new IllegalStateException("[BufferedLogWriter.parseEntry] " + getClass().getName() + " builds no entries from a line");
    }

    /** The daily files of the days from earliest to latest; none by default. */
    protected File[] listLogFiles(long earliest, long latest)
    {
        return listFilesBetween(earliest, latest);
    }

    protected File[] listFilesBetween(long earliest, long latest)
    {
        return new File[0];
    }

    /** Whether read() passes each entry through checkAccess. */
    protected boolean isAccessCheckEnabled()
    {
        return isLogEnabled();
    }

    protected boolean isLogEnabled()
    {
        return false;
    }

    /** Whether the login of the given account type may see the entry. */
    public boolean checkAccess(String loginName, String accountType, L entry)
    {
        return isAccessible(loginName, accountType, entry);
    }

    public boolean isAccessible(String loginName, String accountType, L entry)
    {
        return true;
    }

    /** Entries parsed so far by the read in progress. */
    public int getTotalCount()
    {
        return totalCount;
    }

    /**
     * The file of the day under dir: yyyy-MM-dd.log, or its zipped form yyyy-MM-dd.log.zip when
     * only that one exists.
     */
    protected String buildLogFilePath(String dir, Date date)
    {
        String path = dir + File.separator + DateUtil.format(date, "yyyy-MM-dd") + ".log";
        if (!exists(path) && exists(path + ".zip"))
            return path + ".zip";
        return path;
    }

    private boolean exists(String path)
    {
        return fileStorage == null ? new File(path).exists() : fileStorage.exists(path);
    }

    // ------------------------------------------------------------------ reading

    /**
     * The entries of logFile whose time lies in [from, to) and that the login may see, at most
     * max of them (max of zero or less: none). A missing file gives none. While an entry is built,
     * getTotalCount() is the number of entries taken before it. A failing read throws its
     * IOException unchecked, naming the line.
     */
    public Vector<L> read(File logFile, Date from, Date to, String loginName, String accountType, int max) throws UnsupportedEncodingException
    {
        final Vector<L> rows = new Vector<L>();
        if (max <= 0)
            return rows;
        final long fromTime = from == null ? Long.MIN_VALUE : from.getTime();
        final long toTime = to == null ? Long.MAX_VALUE : to.getTime();
        final boolean checked = isAccessCheckEnabled();
        totalCount = 0;
        readLines(logFile, new LineHandler()
        {
            public boolean handle(File f, String[] columns) throws Exception
            {
                L entry = createEntry(f, columns);
                long t = entry.getTimestamp() == null ? -1L : entry.getTimestamp().getTime();
                if (t >= fromTime && t < toTime && (!checked || checkAccess(loginName, accountType, entry)))
                {
                    rows.add(entry);
                    totalCount++;
                }
                return rows.size() < max;
            }
        });
        return rows;
    }

    /** Every entry of logFile. */
    public Vector<L> read(File logFile) throws UnsupportedEncodingException
    {
        return read(logFile, null, null, "", "", Integer.MAX_VALUE);
    }

    /** One page of the entries of logFile; see the full form. */
    public int read(File logFile, Collection<? super L> rows, int startIdx, int length)
    {
        return read(logFile, rows, startIdx, length, Long.MIN_VALUE, Long.MAX_VALUE, "", "");
    }

    public int read(File logFile, Collection<? super L> rows, int startIdx, int length, String loginName, String accountType)
    {
        return read(logFile, rows, startIdx, length, Long.MIN_VALUE, Long.MAX_VALUE, loginName, accountType);
    }

    public int read(File logFile, Collection<? super L> rows, int startIdx, int length, long startTime, long endTime)
    {
        return read(logFile, rows, startIdx, length, startTime, endTime, "", "");
    }

    /**
     * Keeps one page of the entries of logFile that the login may see and whose time lies in
     * [startTime, endTime) (an entry that failed to parse, time -1, always does): from startIdx + 1
     * on, length of them; with startIdx -1 the last page. Returns the number of such entries;
     * getTotalCount() is then the number the login may see at any time. A missing file gives 0.
     */
    public int read(File logFile, final Collection<? super L> rows, final int startIdx, final int length, final long startTime, final long endTime,
        final String loginName, final String accountType)
    {
        final int[] matches = new int[1];
        final int[] kept = new int[1];
        final boolean checked = isAccessCheckEnabled();
        totalCount = 0;
        readLines(logFile, new LineHandler()
        {
            public boolean handle(File f, String[] columns) throws Exception
            {
                L entry = createEntry(f, columns);
                if (checked && !checkAccess(loginName, accountType, entry))
                    return true;
                totalCount++;
                long t = entry.getTimestamp() == null ? -1L : entry.getTimestamp().getTime();
                if (t != -1L && (t < startTime || t >= endTime))
                    return true;
                matches[0]++;
                if (startIdx == -1)
                {
                    if (kept[0] >= length)
                    {
                        rows.clear();
                        kept[0] = 0;
                    }
                    kept[0]++;
                    rows.add(entry);
                }
                else if (matches[0] > startIdx && kept[0] < length)
                {
                    kept[0]++;
                    rows.add(entry);
                }
                return true;
            }
        });
        return matches[0];
    }

    /**
     * Reads the files of the query's time window (listLogFiles) and keeps one page of the
     * transformed lines that match: from startIdx + 1 on, length of them; with startIdx -1 the
     * last page. Returns the number of matches over all files; missing files are skipped. A
     * failing read throws its IOException unchecked, naming the line.
     */
    public <T> int read(final ArrayList<T> rows, final RecordQuery<T> query)
    {
        final int startIdx = query.getStartIdx();
        final int length = query.getLength();
        final int[] matches = new int[1];
        final int[] kept = new int[1];
        File[] files = listLogFiles(query.getStartTime(), query.getEndTime());
        if (files == null)
            return 0;
        for (File file : files)
        {
            if (!exists(file.getPath()))
                continue;
            readLines(file, new LineHandler()
            {
                public boolean handle(File f, String[] columns) throws IOException
                {
                    T row = query.transform(columns);
                    if (!query.matches(row))
                        return true;
                    matches[0]++;
                    if (startIdx == -1)
                    {
                        if (kept[0] >= length)
                        {
                            rows.clear();
                            kept[0] = 0;
                        }
                        kept[0]++;
                        rows.add(row);
                    }
                    else if (matches[0] > startIdx && kept[0] < length)
                    {
                        kept[0]++;
                        rows.add(row);
                    }
                    return true;
                }
            });
        }
        return matches[0];
    }

    private interface LineHandler
    {
        /** Returns false to stop reading. */
        boolean handle(File file, String[] columns) throws Exception;
    }

    private void readLines(File logFile, LineHandler handler)
    {
        if (!exists(logFile.getPath()))
            return;
        int line = 0;
        InputStream in = null;
        try
        {
            in = new BufferedInputStream(openInputStream(logFile), 65536);
            // the lines as CsvWriter wrote them; '#', ';' and '!' start comment lines
            CsvReader reader = new CsvReader(new InputStreamReader(in, fileEncoding));
            reader.setQuote("#;!");
            reader.setSeparators("nrtf", "\n\r\t\f");
            String[] columns;
            while ((columns = reader.nextRecord()) != null)
            {
                line++;
                if (!handler.handle(logFile, columns))
                    break;
            }
        }
        catch (UnsupportedEncodingException e)
        {
            throw sneakyThrow(e);
        }
        catch (Exception e)
        {
            throw sneakyThrow(new IOException("[BufferedLogWriter.read] Line " + line + " of '" + logFile.getPath() + "' is corrupted. Error=" + e.getMessage(), e));
        }
        finally
        {
            try
            {
                closeStream(in, logFile);
            }
            catch (IOException e)
            {
                throw sneakyThrow(e);
            }
        }
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <X extends Throwable> RuntimeException sneakyThrow(Throwable t) throws X
    {
        throw (X) t;
    }

    // ------------------------------------------------------------------ streams

    private void acquire(String path, String what) throws IOException
    {
        synchronized (openPaths)
        {
            long deadline = System.currentTimeMillis() + MAX_WAIT_FOR_IO_TIME;
            while (openPaths.contains(path))
            {
                if (deadline < System.currentTimeMillis())
                    throw new IOException("[BufferedLogWriter] Failed to obtain " + what + " for '" + path + "' within " + MAX_WAIT_FOR_IO_TIME + "ms");
                try
                {
                    openPaths.wait(MAX_WAIT_FOR_IO_TIME);
                }
                catch (InterruptedException e)
                {
                    throw new IOException("[BufferedLogWriter] Failed to obtain " + what + " for '" + path + "'", e);
                }
            }
            openPaths.add(path);
        }
    }

    private void release(String path)
    {
        synchronized (openPaths)
        {
            openPaths.remove(path);
            openPaths.notifyAll();
        }
    }

    /** Opens the file for appending, creating it and its directory; close with closeStream. */
    protected OutputStream openOutputStream(File file) throws IOException
    {
        String path = file.getAbsolutePath();
        acquire(path, "OutputStream");
        try
        {
            if (fileStorage == null)
            {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !FileUtil.mkdirs(parent))
                    throw new IOException("[BufferedLogWriter] Failed to create '" + parent.getPath() + "'");
                return new FileOutputStream(file, true);
            }
            String parent = FileUtil.getParent(path);
            if (parent != null && !fileStorage.isDirectory(parent))
                fileStorage.makeDirectories(parent);
            return fileStorage.openTrackedOutput(path, true, true, "BufferedLogWriter.write");
        }
        catch (IOException | RuntimeException e)
        {
            release(path);
            throw e;
        }
    }

    /**
     * Opens the file for reading, a .gz file through gunzip and a .zip file at its first entry;
     * close with closeStream.
     */
    protected InputStream openInputStream(File file) throws IOException
    {
        String path = file.getAbsolutePath();
        acquire(path, "InputStream");
        try
        {
            InputStream in = fileStorage == null ? new FileInputStream(file) : fileStorage.openInput(path);
            String name = file.getName();
            if (name.endsWith(".gz"))
                return new GZIPInputStream(in);
            if (name.endsWith(".zip"))
            {
                // a zipped daily file holds the day's file as its one entry
                ZipInputStream zin = new ZipInputStream(in);
                if (zin.getNextEntry() == null)
                {
                    zin.close();
                    throw new IOException("[BufferedLogWriter] '" + path + "' holds no entry");
                }
                return zin;
            }
            return in;
        }
        catch (IOException | RuntimeException e)
        {
            release(path);
            throw e;
        }
    }

    protected void closeStream(InputStream in, File file) throws IOException
    {
        try
        {
            if (in != null)
                in.close();
        }
        finally
        {
            if (in != null)
                release(file.getAbsolutePath());
        }
    }

    protected void closeStream(OutputStream out, File file) throws IOException
    {
        try
        {
            if (out != null)
                out.close();
        }
        finally
        {
            if (out != null)
                release(file.getAbsolutePath());
        }
    }
}

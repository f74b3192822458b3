/*
 * Writes a file of the log file system through a 32 KB buffer. While the store reports syncing and
 * keepModTime is set, a copy of each written chunk is also handed to the store for the sink. The
 * file is opened only when no sink is given; with a sink, write does nothing and flush only
 * flushes the sink. close records the operation with the store in a finally block and then sets
 * closed, so a repeated close returns early.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import lombok.SneakyThrows;

/**
 * <p>
 * Output stream writing to a file of the log file system. While the file system is syncing, the
 * written bytes are also passed on to the sync stream. The operation is recorded when the stream
 * is closed.
 * </p>
 */
public class FileWriteStream extends OutputStream implements IoDebugFlags
{
    private OutputStream fileOut = null; // primary output stream
    private OutputStream sink = null; // secondary sync stream
    private boolean closed = false;
    private LogFileSystem store;
    private String path;
    private boolean keepModTime = true;

    @SneakyThrows
    FileWriteStream(LogFileSystem store, String path, boolean append, OutputStream sink, boolean keepModTime)
    {
        if (lfsDebug) DebugLog.logDebug(DateUtil.getLogTime()+Thread.currentThread().getName() + " Opening file " + path);
        this.store = store;
        this.path = path;
        this.sink = sink;

        if (sink == null)
        {
            File file = new File(path);
            // A missing file is created first, then it is opened in append or truncate mode
            // according to append.
            if (!file.exists()) FileUtil.createFile(file);

            // Up to 32 * 1024 = 32768 bytes are buffered before they reach the file.
            fileOut = new BufferedSocketOutput(new FileOutputStream(path, append), 32 * 1024);
        }

        this.keepModTime = keepModTime;
    }

    public void write(int b) throws IOException
    {
        byte[] tmp = new byte[1];
        tmp[0] = (byte) b;
        write(tmp, 0, tmp.length);
    }

    public void write(byte[] b) throws IOException
    {
        write(b, 0, b.length);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        if (fileOut != null)
        {
            fileOut.write(b, off, len);

            // Mirroring happens on every write call, so the store receives the same chunks in the
            // same order as the file.
            if (store.isSyncing() && keepModTime)
            {
                // Copy bytes because buffer might be mutated by subsequent writes.
                byte[] bCopy = new byte[len];
                System.arraycopy(b, off, bCopy, 0, len);
                store.writeToStream(sink, this.path, bCopy, 0, len);
            }
        }
    }

    public void flush() throws IOException
    {
        if (fileOut != null) fileOut.flush();

        if (sink != null) sink.flush();
    }

    @SneakyThrows
    public synchronized void close()
    {
        if (lfsDebug) DebugLog.logDebug(DateUtil.getLogTime()+Thread.currentThread().getName() + " Closing file " + path);
        if (closed) return;
        // This defaults to the close time. It is replaced by the file's on-disk modification time
        // only while syncing with keepModTime, read after fileOut is closed so the final write is
        // reflected.
        long time = System.currentTimeMillis();
        // The length passed to the store is always zero here.
        long length = 0L;

        try
        {
            if (fileOut != null) fileOut.close();
            if (store.isSyncing() && keepModTime)
            {
                time = new File(path).lastModified();
                Date d = new Date(time);
                if (lfsDebug) System.out.println("Setting last modified time of file " + path + " to " + d);
            }
        }
        finally
        {
            // Recording happens in finally, so the operation is logged even when closing the file
            // or reading its time throws.
            store.recordOpWithMessage(path, time, (byte) 0,
                length, sink, keepModTime, "closing file: " + path);

            closed = true;
        }

    }
}

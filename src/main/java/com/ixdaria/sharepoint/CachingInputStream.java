/*
 * Copies a source stream into a cache file on a background thread while readers read back from the
 * same file, waiting for bytes that have not yet been written. The writer and readers share one
 * RandomAccessFile and coordinate through lock: the writer appends at written and calls notifyAll,
 * and each read seeks to its own position. When the copy completes, the file is reported to the
 * TempFileStore with the bytes written before finished is set. An error is stored for readers to
 * throw, and a close after an error removes the temp entry and the file.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.ixdaria.afc.util.FileUtil;

public class CachingInputStream extends InputStream implements PositionedStream
{
    private final InputStream source;
    private final String name;
    private final File cacheFile;
    private final TempFileStore completionListener;
    private final RandomAccessFile raf;
    private final ExecutorService executor;
    private final Object lock = new Object();
    private volatile boolean closed = false;
    /**
     * Number of bytes in the cache file; it is updated under lock and volatile so unlocked checks
     * see it.
     */
    private volatile long written = 0;
    private volatile boolean finished = false;
    private volatile Throwable error = null;
    private long position = 0;

    public CachingInputStream(InputStream source, String name, long length, File cacheFile, TempFileStore completionListener) throws FileNotFoundException
    {
        this.source = source;
        this.name = name;
        this.cacheFile = cacheFile;
        this.completionListener = completionListener;

        // An old cache file is deleted; otherwise the parent directory is created, so the file
        // always starts empty.
        if (FileUtil.exists2(cacheFile))
            FileUtil.deleteFile(cacheFile);
        else
            FileUtil.mkdirs(cacheFile.getParentFile());

        raf = new RandomAccessFile(cacheFile, "rw");
        // A single-thread executor gives exactly one writer task per stream.
        executor = Executors.newSingleThreadExecutor();
        startWriter(name, length, cacheFile);
    }

    private void startWriter(String name, long length, File cacheFile)
    {
        executor.submit(() -> {
            try
            {
                try
                {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = source.read(buffer)) != -1)
                    {
                        if (closed)
                            break;
                        synchronized (lock)
                        {
                            // The seek is needed because readers move the shared file pointer;
                            // holding lock keeps seek and write from interleaving with a reader's
                            // seek and readFully.
                            raf.seek(written);
                            raf.write(buffer, 0, count);
                            written += count;
                            lock.notifyAll();
                        }
                    }

                    // A copy stopped by close is partial and is not handed over.
                    if (closed)
                        throw new IOException("Stream closed before " + name + " was fully cached");

                    // This is called with the bytes actually written. It happens before finished is
                    // set.
                    if (completionListener != null)
                        completionListener.addTempFile(name, length, cacheFile, written);

                    finished = true;
                }
                finally
                {
                    try
                    {
                        source.close();
                    } catch (IOException x){}
                }
            }
            catch (Throwable t)
            {
                // Any failure, including a close during copying, is stored for read to throw on
                // its next call.
                error = t;
            }

            // The final notifyAll wakes readers on both success and failure, so they stop waiting
            // without a timeout.
            synchronized (lock)
            {
                lock.notifyAll();
            }
        });
    }

    @Override
    public int read() throws IOException
    {
        byte[] buffer = new byte[1];
        int count;
        // A return of 0 means the writer stopped during the wait; the next call reports why.
        while ((count = read(buffer, 0, 1)) == 0)
        {
        }
        if (count == -1)
            return -1;
        return buffer[0] & 0xFF;
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException
    {
        // Once the copy has finished, reaching written means end of stream.
        if (closed || (finished && position >= written))
        {
            return -1;
        }

        if (error != null)
        {
            if (error instanceof IOException)
                throw (IOException)error;
            throw new IOException(error);
        }

        synchronized (lock)
        {
            // Waits until the whole requested length is cached or the writer stops; the 100 ms
            // timeout re-checks the volatile flags. Example: position 0, len 8192 and a finished
            // copy of 3000 bytes returns 3000.
            while (position + len > written && !finished && !closed && error == null)
            {
                // wait until data is available
                try
                {
                    lock.wait(100);
                } catch (Throwable t){}
            }

            int available = (int)Math.min(written - position, len);
            // Zero is returned when the writer stopped with nothing new beyond position, for
            // instance after an error; the next call throws it.
            if (available <= 0)
                return 0;

            raf.seek(position);
            raf.readFully(b, off, available);
            position += available;
            return available;
        }
    }

    @Override
    public void close() throws IOException
    {
        if (closed)
            return;
        closed = true;
        if (executor != null)
            executor.shutdownNow();

        try
        {
            try
            {
                raf.close();
            }
            finally
            {
                source.close();
            }
        }
        finally
        {
            if (error != null)
            {
                if (completionListener != null)
                    completionListener.deleteTempFile(name);
                FileUtil.deleteFile(cacheFile);
            }
        }
    }

    @Override
    public long getPosition()
    {
        return position;
    }

    /**
     * Blocks until the copy finishes, fails or the stream is closed, checking every 100 ms.
     */
    public void waitForData()
    {
        if (closed || finished || error != null)
            return;

        synchronized (lock)
        {
            while (!closed && !finished && error == null)
            {
                // wait until the writer has stopped
                try
                {
                    lock.wait(100);
                } catch (InterruptedException x){}
            }
        }
    }
}

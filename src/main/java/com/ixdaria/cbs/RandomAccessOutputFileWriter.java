/*
 * Extends the output writer for files written at arbitrary offsets, possibly across several open
 * and close cycles. Each write first seeks the underlying DownloadTask to the chunk offset, then
 * delegates to the base write, and finishes the restore itself once the restored byte count
 * reaches the file size. After close, the next open resumes through process with writtenSize
 * instead of opening the file fresh. acquire and release take and drop an exclusive per-file-ID
 * lock in the shared AccessControl.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.OutputFileNameCache;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.DataBuffer;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RandomAccessOutputFileWriter extends OutputFileWriter
{
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock writeLock = lock.writeLock();

    private final AccessControl limiter;
    private final DownloadTaskFactory writerFactory;

    /**
     * Set by close and cleared by reopen; while it is true the writer counts as closed and the
     * next doOpen resumes instead of starting over.
     */
    private boolean reopenPending = false;
    /**
     * Captured only with tracing on, so the "already closed" error can show where close was
     * called.
     */
    private Throwable closeTrace = null;

    public RandomAccessOutputFileWriter(final DownloadLogger downloadContext, final ChunkConsumer writerCallback, OutputFileNameCache fileNameResolver, int slot, AccessControl limiter,
            DownloadTaskFactory writerFactory, RestoreFileInfo fileInfo)
    {
        super(downloadContext, writerCallback, fileNameResolver, slot, fileInfo);
        this.limiter = limiter;
        this.writerFactory = writerFactory;
    }

    @Override
    protected String getWriterName()
    {
        return "RandomAccessOutputFileWriter";
    }

    @Override
    public void cleanup()
    {

    }

    @Override
    public synchronized boolean open()
    {
        writeLock.lock();
        try
        {
            // An already-open writer returns true before the error and completed checks, so a
            // second open does nothing.
            if (writer != null)
            {
                return true;
            }

            if (hasError())
            {
                return false;
            }
            if (completed)
            {
                return false;
            }

            try
            {
                doOpen();
                return true;
            }
            catch (Throwable t)
            {
                setError(t);
            }

            return false;
        }
        finally
        {
            writeLock.unlock();
        }
    }

    @Override
    protected void doOpen() throws Exception
    {
        if (reopenPending)
        {
            reopen();
        }
        else
        {
            super.doOpen();
        }
    }

    protected DownloadTask createFileWriter() throws IOException
    {
        DownloadTask fileWriter = null;

        if (writerFactory != null)
        {
            fileWriter = writerFactory.create(downloadManager, fileInfo);
        }
        // The factory may be absent or may return null; in either case a RawRandomAccessWriter on
        // the temp restore file is used.
        return fileWriter != null ? fileWriter : new RawRandomAccessWriter(downloadManager, fileInfo);
    }

    @Override
    public void close() throws IOException
    {
        super.close();

        // Set even when no writer was open, so the next open takes the reopen path.
        reopenPending = true;

        if (isTraceEnabled())
        {
            closeTrace = new Exception("[" + getWriterName() + ".close] close writer " + fullPath + "(err=" + (hasError() ? ThrowableFormatter.describeThrowable(getError(), true) : "null") + ")");
        }
    }

    /**
     * Notify the underlying writer to prepare to write from this offset
     * 
     * @param offset
     * @throws IOException
     */
    @Override
    public void seek(long offset) throws IOException
    {
        // This checkState also rejects a closed writer, so writes after close fail until open is
        // called again.
        checkState();

        if (!IRestoreManagerConstants.TEST_MODE_SKIP_WRITE)
        {
            ((DownloadTask) writer).reportProgress(offset);
        }
    }

    @Override
    public void write(long offset, DataBuffer data) throws IOException
    {
        seek(offset);
        try
        {
            super.write(offset, data);
        }
        finally
        {
            // Runs in a finally block, so the completion check still happens when the write
            // throws.
            completeIfDone();
        }
    }

    public boolean isClosed()
    {
        return reopenPending;
    }

    protected void reopen() throws IOException
    {
        if (isTraceEnabled())
        {
            logEvent("reOpen", "\"" + (writer != null ? ((DownloadTask) writer).getName() : fullPath) + "\". WrittenSize = " + writtenSize + ", RestoredSize = " + restoredSize + ", FileSize = " + fileSize, true);
        }

        // The new writer resumes at writtenSize through process instead of openFile; for
        // RawRandomAccessWriter this keeps the existing temp file rather than deleting it.
        writer = createFileWriter();
        ((DownloadTask) writer).process(writtenSize);

        reopenPending = false;
    }

    @Override
    protected void checkState() throws IOException
    {
        if (hasError())
        {
            throw new IOException("[" + getWriterName() + "] Writer " + fullPath + " has error: " + ThrowableFormatter.describeThrowable(getError(), true), getError());
        }
        else if (completed)
        {
            throw new RuntimeException("[" + getWriterName() + "] Writer " + fullPath + " is completed already");
        }
        else if (isClosed())
        {
            throw new RuntimeException("[" + getWriterName() + "] Writer " + fullPath + " is already closed" + (closeTrace != null ? ThrowableFormatter.describeThrowable(closeTrace, true) : ""));
        }
        else if (writer == null)
        {
            throw new RuntimeException("[" + getWriterName() + "] Writer " + fullPath + " is not opened yet");
        }
    }

    @Override
    public void acquire()
    {
        // Retries after each InterruptedException and stops only when the limiter reports
        // interruption, in which case acquire returns without taking the lock.
        while (!limiter.isInterrupted())
        {
            try
            {
                limiter.lockExclusive(getFileID());
                break;
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    @Override
    public void release()
    {
        // Any failure from unlock is swallowed, so release never throws.
        try
        {
            limiter.unlock(getFileID());
        }
        catch (Throwable t)
        {

        }
    }

    private void completeIfDone()
    {
        // The file stays in progress until restoredSize reaches fileSize. An exact match finishes
        // it, a larger total records an error and finishes, and an earlier error finishes at once.
        // With fileSize 1000 and writes of 400, 400 and 200, the third write finishes it.
        if (getError() == null)
        {
            if (restoredSize.get() < fileSize)
            {
                return;
            }
            else if (restoredSize.get() > fileSize && !IRestoreManagerConstants.TEST_MODE_SKIP_WRITE)
            {
                setError(new IOException("Failed to restore file \"" + fullPath + "\" , reason = File size incorrect, Expected file size = " + fileSize + ", actual restore size = "
                        + restoredSize));
            }

        }

        finishRestore();
    }

    @Override
    protected RestoreWriter createWriter() throws IOException
    {
        return createFileWriter();
    }

}

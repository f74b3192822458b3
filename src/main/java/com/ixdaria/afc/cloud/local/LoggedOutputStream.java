/*
 * Wraps an output stream from LoggedLocalManager, counts the bytes that pass through it, and on
 * close records the write in the manager's store. The record is skipped when the path had been
 * marked pending.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.io.DelegatingOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class LoggedOutputStream extends DelegatingOutputStream
{
    private final File file;
    private final String key;
    private final String externalId;

    /**
     * Counts only writes whose super call returned, so bytes from a write that threw are not
     * included.
     */
    private long bytesWritten = 0;

    final LoggedLocalManager manager;

    public LoggedOutputStream(LoggedLocalManager manager, OutputStream os, String key, String externalId)
    {
        super(os);
        this.manager = manager;
        this.file = new File(manager.getFullPath(key, externalId));
        this.key = key;
        this.externalId = externalId;
    }

    /** The stream this one logs for (ChunkedOutputStream takes the local checksum stream from it). */
    public OutputStream getInnerStream()
    {
        return out;
    }

    @Override
    public void write(int b) throws IOException
    {
        super.write(b);
        bytesWritten ++;
    }

    @Override
    public void write(byte[] data) throws IOException
    {
        // Goes through the three-argument overload so the length is added to the count in one
        // place only.
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException
    {
        super.write(data, offset, length);
        bytesWritten += length;
    }

    @Override
    public void close() throws IOException
    {
        // Logging is in finally, so a write is reported even when closing the inner stream throws.
        // remove both tests the pending mark and clears it, so a mark suppresses just one close.
        // Logging errors are only reported as an info event, and only when the manager has a
        // dispatcher.
        try {
            super.close();
        } finally {
            // paths marked as pending are not logged
            if(!manager.pendingPaths.remove(manager.joinFileName(key, externalId))) {
                try
                {
                    manager.store.logChanges(file.getPath(), 0l, IConstant$LogType.New, key, externalId, bytesWritten);
                } catch (Throwable e)
                {
                    if(manager.eventDispatcher != null)
                    {
                        manager.eventDispatcher.fireInfoEvent("[LoggedOutputStream.close] Unable to log changes. Error=" + e.getMessage());
                    }
                }
            }
        }
    }

}

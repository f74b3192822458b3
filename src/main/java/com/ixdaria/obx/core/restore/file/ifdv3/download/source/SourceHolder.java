/*
 * Chooses and holds one download source for a chunk or file, keeping a write lock from openSource
 * until closeSource. openSource creates a ZeroSource for dummy block-encrypted chunks, a
 * BakFileSource for other block-encrypted ones and a V2FileSource otherwise. closeSource closes
 * that source and releases the lock. The two calls must pair on one thread, since a
 * ReentrantReadWriteLock write lock can only be released by the thread that holds it.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.FileSourceProvider;
import com.ixdaria.obx.core.restore.file.ifdv3.download.TempFileStore;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SourceHolder
{
    /**
     * Only the write lock of this lock is used.
     */
    private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    private final Lock                   writeLock;

    private final DownloadLogger                   context;

    private final CloudBackupFileIndex   storage;

    private final FileChunk                   restoreFile;

    private final RestoreFile                 file;

    private final List<SegmentInfo>           segmentList;

    private AbstractDownloadSource            source;

    private final FileSourceProvider          listener;

    private final TempFileStore                     monitor;

    public SourceHolder(DownloadLogger context, CloudBackupFileIndex storage, FileChunk restoreFile, RestoreFile file, List<SegmentInfo> segmentList, FileSourceProvider listener, TempFileStore monitor)
    {
        this.writeLock = rwLock.writeLock();
        this.context = context;
        this.storage = storage;
        this.restoreFile = restoreFile;
        this.file = file;
        this.segmentList = segmentList;
        this.listener = listener;
        this.monitor = monitor;
    }

    public AbstractDownloadSource openSource()
    {
        // On success the lock stays held after return; it is released here only when building the
        // source throws.
        writeLock.lock();
        try
        {
        if (restoreFile.isSupportBlockEncrypt())
        {
            if (restoreFile.isDummyType())
            {
                source = new ZeroSource(context, storage, restoreFile);
            }
            else
            {
                source = new BakFileSource(context, storage, restoreFile, segmentList, monitor);
            }
        }
        else
        {
            source = new V2FileSource(context, storage, file, listener);
        }
        }
        catch (RuntimeException | Error e)
        {
            writeLock.unlock();
            throw e;
        }
        return source;
    }

    /**
     * With no source held, it returns without unlocking. Otherwise the field is cleared and the
     * lock released even if close throws.
     */
    public void closeSource() throws IOException
    {
        if (source == null)
        {
            return;
        }
        try
        {
            source.close();
        }
        finally
        {
            source = null;
            writeLock.unlock();
        }
    }

    public FileChunk getFile()
    {
        return restoreFile;
    }
}

package com.ixdaria.sharepoint;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * Holds the {@link DataSource} of one backup file.
 * <p>
 * The write lock is taken when the source is opened and released when it is closed, so only one
 * thread uses the source at a time.
 */
public class SourceHolder
{
    private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    private final Lock writeLock = rwLock.writeLock();

    private final RestoreLogger context;

    private final CloudBasic session;

    private final BlockKey fileInfo;

    private final FileNode settings;

    private final List segments;

    private DataSource source;

    private RestoreLookup keyInfo;

    public SourceHolder(RestoreLogger context, CloudBasic session, BlockKey fileInfo, FileNode settings, List segments, RestoreLookup keyInfo)
    {
        this.context = context;
        this.session = session;
        this.fileInfo = fileInfo;
        this.settings = settings;
        this.segments = segments;
        this.keyInfo = keyInfo;
    }

    /**
     * Takes the write lock and opens a new {@link DataSource} for this holder. The lock stays held
     * until {@link #closeSource()} is called.
     */
    public DataSource openSource()
    {
        // The lock is not released on return, and the same thread must call closeSource, since a
        // ReentrantReadWriteLock write lock can only be unlocked by the thread holding it.
        writeLock.lock();

        // Zero BAK blocks get a ZeroSource, other BAK files a BakFileSource, and anything else a
        // V2FileSource.
        if (this.fileInfo.isBak())
        {
            if (this.fileInfo.isZero())
            {
                this.source = new ZeroSource(this.context, this.session, this.fileInfo);
            }
            else
            {
                this.source = new BakFileSource(this.context, this.session, this.fileInfo, this.segments);
            }
        }
        else
        {
            this.source = new V2FileSource(this.context, this.session, this.settings, this.keyInfo);
        }

        return this.source;
    }

    /**
     * Closes the open source and releases the lock taken by {@link #openSource()}.
     */
    public void closeSource()
    {
        // With no open source the method returns without unlocking, so a call without openSource
        // leaves the lock alone.
        if (this.source == null)
        {
            return;
        }

        // If close throws, the lock stays held and the source field still points to the source.
        this.source.close();

        this.source = null;

        writeLock.unlock();
    }

    public BlockKey getFileInfo()
    {
        return this.fileInfo;
    }

}

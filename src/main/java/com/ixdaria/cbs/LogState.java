/*
 * Contract for the file system's persistent state: the log and sync directories, the sequence
 * counters, the clean-shutdown, syncing and logging flags, and the archive sequence, with save
 * writing the state out.
 */
package com.ixdaria.cbs;

import java.io.File;

/**
 * <p>
 * Interface providing access to the FileSystem's state and sequence number information.
 * </p>
 */
public interface LogState
{
    public void save();

    public File getSyncDir();

    public File getLogDir();

    public long nextSeq();

    public short getLogFileSeq();

    public void setLogFileSeq(short seq);

    public void setSyncLogFileSeq(short seq);

    public void setSyncLogSeq(long l);

    public boolean isCleanShutdown();

    public void setCleanShutdown(boolean shutdown);

    public boolean isSyncing();

    public void setSyncing(boolean b);

    public boolean isLogging();

    public void setLogging(boolean b);

    public void setArchiveSeq(long seq);

    public long getArchiveSeq();
}

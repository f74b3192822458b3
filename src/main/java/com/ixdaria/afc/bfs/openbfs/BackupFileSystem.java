package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndex;
import com.ixdaria.afc.db.bdb.BlockFileCorruptedException;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.GeneralEvent;

import java.io.File;

/**
 * Written for this build (no copy has it): the open-BFS block database the 007 FileBlockDB extends
 * (FileBlockDB passes its name, block folder, database folder, false, null, log path and event).
 * Its role is the built afc.bfs.BackupFileSystem family, so it is that family's index class,
 * BackupSetIndex: the name is the set's id and name, the block folder its home, the database
 * folder its index folder, the flag read-only ("r", else "rw", the block-db access modes), the null
 * its corrupted-index event. As every BackupSetIndex of the legacy block-db kind, it does not open
 * in this build (BackupSetIndex.initIndex fails with its open exception). cancel is what
 * BackupRequestTask.interrupt calls on it: the interrupted request's changes are dropped (the
 * index is closed without commit).
 */
public class BackupFileSystem extends BackupSetIndex
{
    /** The folder of the block database's log files. */
    protected final String logPath;

    private volatile boolean cancelled = false;

    public BackupFileSystem(String dbName, String blockPath, String dbPath, boolean readOnly, CorruptedIndexEvent corruptedEvent, String logPath, GeneralEvent generalEvent)
    throws BfsException, BlockFileCorruptedException, ConcurrentAccessException
    {
        super(dbName, dbName, blockPath, new File(dbPath), readOnly ? "r" : "rw", generalEvent, corruptedEvent, readOnly);
        this.logPath = logPath;
    }

    public String getLogPath()
    {
        return logPath;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    /** Stops the database for an interrupted request: marked cancelled, closed without commit when still open. */
    public synchronized void cancel()
    {
        cancelled = true;
        if (!isClosed())
        {
            closeIndex(false);
        }
    }
}

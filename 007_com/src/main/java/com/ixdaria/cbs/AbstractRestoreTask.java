/*
 * Base for restore tasks that share one restore context. Subclasses supply the restore path, the
 * execute step and the download task for each restore file. This class adds default filtering and
 * a cancellation check, sends log messages through the context's restore event, and has helpers
 * that name the output folder and avoid name clashes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;

import java.io.File;
import java.util.Date;

public abstract class AbstractRestoreTask
{
    public AbstractRestoreTask( com.ixdaria.obx.core.restore.file.RestoreContext restoreSet )
    {
        this.restoreSet = restoreSet;
    }

    /**
     * Monitor for subclasses to synchronize on; it is final, so every thread locks the same
     * instance.
     */
    final protected Object lock = new Object();

    protected com.ixdaria.obx.core.restore.file.RestoreContext restoreSet;

    /**
     * isCancelled returns this one flag for every file, whatever file is passed; it stays false
     * unless a subclass sets it.
     */
    protected boolean cancelled = false;

    protected abstract String getRestorePath( String taskName );

    public abstract void execute();

    /**
     * The default accepts every file and directory; subclasses override it to filter.
     */
    public boolean shouldRestore( BackupFile backupFile, boolean isDirFile ) throws Exception
    {
        return true;
    }

    public boolean isCancelled( BackupFile backupFile )
    {
        return cancelled;
    }

    public abstract DownloadTask createRestoreTask( RestoreFile restoreFile );

    protected void logInfo( String msg )
    {
        restoreSet.restoreEvent.fireInfoEvent( msg );
    }

    protected void logWarn( String msg )
    {
        restoreSet.restoreEvent.fireWarnEvent( msg );
    }

    /**
     * When a cause is given, its message is appended, so "Copy failed." becomes "Copy failed.
     * Reason = " followed by the cause's message.
     */
    protected void logError( String msg, Throwable t )
    {
        if ( t != null )
            msg = msg + " Reason = " + t.getMessage();
        restoreSet.restoreEvent.fireErrorEvent( msg );
    }

    protected String getRestoreFolderName( String taskName )
    {
        // A set named A and a task T give "A_T_RestoredAt" followed by a fourteen-digit timestamp
        // from year to second, so the name changes on each call.
        return restoreSet.restoreSet.getName() + "_" + taskName + "_RestoredAt" + DateUtil.format( new Date( System.currentTimeMillis() ), "yyyyMMddHHmmss" );
    }

    /**
     * Returns the file itself if nothing exists there; otherwise it tries counters 1, 2 and so on.
     * Each suffix is built from the original file, not the last candidate, so suffixes never
     * stack.
     */
    protected File getUniqueFile( File file )
    {
        int counter = 0;
        File checkFile = file;
        while ( FileUtil.exists( checkFile ) )
        {
            counter++;
            checkFile = DownloadFileSet.appendCountingSuffix2File( file, counter );
        }

        return checkFile;
    }
}

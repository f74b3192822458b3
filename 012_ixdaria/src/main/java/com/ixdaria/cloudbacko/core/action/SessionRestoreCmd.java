/*
 * Restore command for sets restored through a session object of type AbstractSqlDumpBackupManager,
 * supplied by the abstract isSkippedPath. In a non-raw restore, executeRestore creates the session
 * for the set's working directory, calls restoreDump, and runs the inherited restore. It then
 * closes the session and calls cleanup through checkPermissions. Raw restores skip the session and
 * run the inherited restore with RestoreFileSelector as the callback. Subclasses supply the
 * session and createDatabaseFile.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.sharepoint.AbstractRestoreFile;
import com.ixdaria.sharepoint.AbstractSqlDumpBackupManager;
import com.ixdaria.sharepoint.ArchiveWriter;
import com.ixdaria.sharepoint.EntryFullException;
import com.ixdaria.sharepoint.RestoreCallback;
import com.ixdaria.sharepoint.RestoreDataSet;
import com.ixdaria.sharepoint.RestoreException;
import com.ixdaria.sharepoint.RestoreFile;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public abstract class SessionRestoreCmd extends RestoreFileCmd
{

    protected abstract AbstractSqlDumpBackupManager isSkippedPath(String absolutePath);

    @Override
    public void executeRestore() throws EntryFullException, RestoreException, BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
    {
        // Raw restore returns here without assigning session. For the same reason, onJobStarted
        // returns early for raw restore.
        if (restoreSet.getRestoreLocation().isRawRestore())
        {
            super.executeRestore();
            return;
        }

        // This call sits before the try blocks, so if isSkippedPath throws, neither close nor
        // cleanup runs.
        session = isSkippedPath(restoreSet.backupSet.getWorkingDirectory().getAbsolutePath());
        try
        {
            // restoreDump is inside the outer try but outside the inner one. If it throws, close
            // is skipped but checkPermissions still runs.
            session.restoreDump();
            try
            {
                super.executeRestore();
            }
            finally
            {
                // The inner finally closes the session before the outer finally calls cleanup,
                // even when the inherited restore throws.
                session.close();
            }
        }
        finally
        {
            checkPermissions();
        }
    }

    protected void checkPermissions()
    {
        // The null check covers a command whose session was never assigned.
        if (session != null)
        {
            session.cleanup();
        }
    }

    @Override
    protected RestoreFile createRestoreFile(RestoreDataSet dsSet, File dstDir, String dstName, ArchiveWriter dsWriter, ArchiveWriter wtfWriter)
    {
        // isRestoreAsFiles comes from the base class. In the database branch, dstName is replaced
        // by dsSet.getName().
        if (isRestoreAsFiles())
        {
            return super.createRestoreFile(dsSet, dstDir, dstName, dsWriter, wtfWriter);
        }
        else
        {
            return createDatabaseFile(dsSet, dstDir, dsSet.getName(), dsWriter, wtfWriter);
        }
    }


    protected abstract RestoreFile createDatabaseFile (RestoreDataSet dsSet, File dstDir, String dstName, ArchiveWriter dsWriter, ArchiveWriter wtfWriter);

    @Override
    protected void onJobStarted()
    {
        if (restoreSet.getRestoreLocation().isRawRestore())
        {
            return;
        }
        // Logs the server, dump file and restore executable versions from the session, each
        // queried with true. This relies on executeRestore having assigned session first.
        String msg = "Server version: " + session.getServerVersion() +
                     "; Dump file version: " + session.getDumpVersion(true) +
                     "; Restore exec file version: " + session.getRestoreVersion(true);
        restoreSet.log.info(msg);
    }

    @Override
    protected RestoreCallback createRestoreCallback()
    {
        // Replaces the SystemStateFilter that RestoreFileCmd would create.
        return new RestoreFileSelector(this, restoreSet);
    }

    @Override
    protected AbstractRestoreFile createRestoreHandler(RestoreDataSet dataSet, File dstDir, String dstName, ArchiveWriter dsWriter, ArchiveWriter wtfWriter)
    {
        return createRestoreFile(dataSet, dstDir, dstName, dsWriter, wtfWriter);
    }

    protected AbstractSqlDumpBackupManager session;
}

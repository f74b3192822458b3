/*
 * Backs up SQL Server files so that database files are kept out of the generic filter and change
 * check, while component and writer XML files are kept. createBackupPart returns a
 * DifferentialFileGenerator for tracked entries with a non-empty tracking id, and otherwise defers
 * to the superclass. isForced and isBackupAllowed steer the inherited decision about which entries
 * are processed. Progress is reported through a DatabaseProgressListener bound to this job.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.microsoft.DatabaseFileStream;
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileWriter;
import com.ixdaria.obx.core.backup.file.DeltaBlockProcessor;
import com.ixdaria.obx.core.backup.file.FileBackupJob;
import com.ixdaria.obx.core.backup.file.LicenseChecker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class DatabaseDifferentialBackup extends FileBackupJob
{
    /**
     * Inserted into every progress message by DatabaseProgressListener.
     */
    String backupLabel = Messages2.bundle.getMessage( "UI_V_BACKUP_DB_DIFFERENTIAL_BACKUP" );

    /**
     * Only "DATABASE" sends isAllowed to the superclass; any other value makes isAllowed return
     * true.
     */
    private String databaseType;

    @Override
    protected BackupFileWriter createDiffWriter( BackupFileLocal bfLocal, String lastCompletedJob )
    {
        return new FileBackupTask( this, bfLocal, lastCompletedJob, backupHistory, backupContext );
    }

    @Override
    protected BackupFileWriter createFullWriter( BackupFileLocal bfLocal )
    {
        return new FullFileBackupTask( this, bfLocal, backupHistory, backupContext );
    }

    // SQL database files are excluded, component and writer XML files are not
    @Override
    public boolean isExcluded( BackupFileLocal backupFile )
    {
        // Checks run in order, so the database file test wins over the XML test for the same path.
        String filePath = backupFile.getSourcePath();
        if ( SQLServerMgr.isVssDatabaseFile( filePath ) ||
             SQLServerMgr.hasDatabaseFiles( filePath ) )
        {
            return true;
        }
        else if ( SQLServerMgr.isComponentsXml( filePath ) ||
                  SQLServerMgr.isWritersXml( filePath ) )
        {
            return false;
        }
        else
        {
            return super.isExcluded( backupFile );
        }
    }

    @Override
    protected boolean shouldBackup( BackupFileLocal backupFile, long lastLogTime )
    {
        String filePath = backupFile.getSourcePath();
        if ( SQLServerMgr.isVssDatabaseFile( filePath ) || SQLServerMgr.hasDatabaseFiles( filePath ) )
        {// skip database files
            return false;
        }

        return super.shouldBackup( backupFile, lastLogTime );
    }

    @Override
    protected DeltaSource createBackupPart( BackupOptions opt, String sFilePath, boolean bRunDirect, boolean bOpenDirect, String sDisplayPath, long lUpdatedFileSize, File fDelta, InputStream isLastFull, long lMaxDeltaSize, String sLastCompletedJob, String sBackupPath, BackupFile lastBfSrc, final BackupFileLocal current, boolean isOverlap )
            throws VddkException, DeltaException, ServiceException2, IOException
    {
        try
        {
            // Only tracked entries with a non-empty tracking id take the differential path.
            // Everything else falls through to the superclass call after the try.
            if ( current.isTracked() && current instanceof BackupFileLocal && ( !"".equals( current.getTrackingId() ) ) )
            {
                prepareLastCompletedJob( sLastCompletedJob, sDisplayPath );
                DeltaBlockProcessor processor = createBlockProcessor( lastBfSrc, current, sDisplayPath );

                // Opened only on the differential path and handed to the generator.
                DatabaseFileStream raf = new DatabaseFileStream( sFilePath );
                deltaContext.setProgressListener( progressListener );

                return new DifferentialFileGenerator( opt, deltaContext, sFilePath, lUpdatedFileSize, sDisplayPath, fDelta, isLastFull, raf, lMaxDeltaSize, backupSetInfo.isOpenDirectEnabled(), false, isOverlap, processor, current.getTrackingId(), backupSetInfo.getID(), jobInfo, backupSetInfo.getWorkingDir() );
            }
        }
        catch ( Throwable t )
        {
            // Any failure on the differential path logs a message and is rethrown unchanged; the
            // superclass path is not tried.
            deltaContext.logMessage( Messages.bundle.getMessage( "REQUIRE_BACKUP_NOT_FOUND" ) );
            throw t;
        }

        return super.createBackupPart( opt, sFilePath, bRunDirect, bOpenDirect, sDisplayPath, lUpdatedFileSize, fDelta, isLastFull, lMaxDeltaSize, sLastCompletedJob, sBackupPath, lastBfSrc, current, isOverlap );
    }

    @Override
    protected boolean isBackupAllowed( BackupFileLocal oBackup )
    {
        // Entries below version 10050, or already tracked, are refused here; the rest get the
        // superclass decision. Example: version 10060, untracked, goes to the superclass.
        return oBackup.getVersion() < 10050 || oBackup.isTracked() ? false : super.isBackupAllowed( oBackup );
    }

    @Override
    protected boolean isForced( BackupFileLocal oBackup )
    {
        // Reports forcing for every entry, whatever its state.
        return true;
    }

    /**
     * Declared after the methods but set with the other field initializers before the constructor
     * body runs. createBackupPart passes it to deltaContext.
     */
    protected DeltaProgressListener progressListener = new DatabaseProgressListener( this );

    public DatabaseDifferentialBackup( ProgressListener progressListener, BackupSet backupSet, String sBackupPath, SourceFilter filter, String lastCompletedJob, CloudBasic reader, LicenseChecker licenseCheck, String bzName, int mode, String databaseType, boolean bAutoCommit, Runnable onBackupCompleted )
    {
        super( backupSet.getProjectInfo(), progressListener, backupSet, sBackupPath, filter, lastCompletedJob, reader, licenseCheck, bzName, mode, bAutoCommit, onBackupCompleted );

        this.databaseType = databaseType;
    } // end of constructor

    @Override
    protected boolean isAllowed( BackupOptions oOpt, BackupFile oBackup )
    {
        if ( !"DATABASE".equals( databaseType ) )
        {
            return true;
        }
        return super.isAllowed( oOpt, oBackup );
    }
}

/*
 * Backs up a file set in which virtual disk files get their own delta handling, outside the
 * ordinary exclusion and change checks. When a part is built for a VHD path, createBackupPart
 * chooses between a full image generator and a change-tracking delta generator. That choice rests
 * on resolveBackupType. It starts from the constructor's backupType and forces "DATABASE" when
 * deduplication is off, or when the last successful job is too old or cannot be read. The last two
 * cases also write the downgrade back to the field, so later files in the same job see it. Delta
 * progress flows to a CbtProgressListener bound to this job.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.microsoft.MSHyperVManager;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.SeekableFileStream;
import com.ixdaria.afc.microsoft.VhdImage2;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.DeltaBlockProcessor;
import com.ixdaria.obx.core.backup.file.FileBackupJob;
import com.ixdaria.obx.core.backup.file.LicenseChecker;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class CbtDeltaBackup extends FileBackupJob
{
    /**
     * Handed to deltaContext only on the two change-tracking paths in createBackupPart; the
     * full-image path and the superclass path do not set it here.
     */
    protected DeltaProgressListener progressListener = new CbtProgressListener( this );

    /**
     * Requested base type. "NOTDEFINED" lets resolveBackupType decide from the previous entry's
     * tracking data, and resolveBackupType may overwrite this with "DATABASE" for the rest of the
     * job.
     */
    private String backupType;

    public CbtDeltaBackup( ProgressListener progressListener,
                           BackupSet backupSet,
                           String backupPath,
                           SourceFilter filter,
                           String lastCompletedJob,
                           CloudBasic reader,
                           LicenseChecker licenseCheck,
                           String bzName,
                           int mode,
                           HyperVBackupManager vmManager,
                           String backupType,
                           boolean bAutoCommit,
                           Runnable onBackupCompleted )
    {
        super( backupSet.getProjectInfo(), progressListener, backupSet, backupPath, filter, lastCompletedJob, reader, vmManager, licenseCheck, bzName, mode, null, bAutoCommit, onBackupCompleted );

        this.backupType = backupType;
    }

    /**
     * Checks run in order: component and writer metadata XML entries are kept before the virtual
     * disk test can exclude them, and only entries matching neither reach the superclass filter.
     */
    @Override
    public boolean isExcluded( BackupFileLocal backupFile )
    {
        if ( "COMPONENT_XML_TYPE".equals( backupFile.getExtType() ) || "WRITER_META_XML_TYPE".equals( backupFile.getExtType() ) )
        {
            return false;
        }
        else if ( MSVMManager.isVirtualDiskFile( backupFile.getFullPath() ) )
        {
            return true;
        }
        else
        {
            return super.isExcluded( backupFile );
        }
    }

    /**
     * Virtual disk files return false here, so the superclass's time-based check never decides for
     * them; their parts are built in createBackupPart.
     */
    @Override
    protected boolean shouldBackup( BackupFileLocal f, long lastFullTime )
    {
        if ( MSVMManager.isVirtualDiskFile( f.getFullPath() ) )
        {// process Hyper-V disk file is special
            return false;
        }

        return super.shouldBackup( f, lastFullTime );
    }

    /**
     * Non-VHD paths go straight to the superclass. For a VHD path, a full image is forced when the
     * resolved type is "DATABASE", there is no previous entry, it lacks tracking data, or its
     * version is below 10143. Otherwise the RCT generator is used when the client version supports
     * it, else the older change-tracking generator, or a full image when tracking is disabled.
     * Example: backupType "INCREMENTAL", deduplication on, and a previous entry of version 10200
     * with tracking data reach the delta branch.
     */
    @Override
    protected DeltaSource createBackupPart( BackupOptions opt, String sFilePath, boolean bRunDirect, boolean bOpenDirect, String sDisplayPath, long lUpdatedFileSize, File fDelta, InputStream isLastFull, long lMaxDeltaSize, String sLastCompletedJob, String sBackupPath, BackupFile lastBfSrc, BackupFileLocal current, boolean isOverlap )
            throws VddkException, DeltaException, ServiceException2, IOException
    {
        // Resolved before the warnings. If resolveBackupType has already written "DATABASE" into
        // backupType, the comparison below finds the two equal and logs nothing.
        String baseBackupType = resolveBackupType( opt, lastBfSrc );
        if ( "NOTDEFINED".equals( backupType ) )
        {
            log.warn( "Backup type is not defined, backup by " + baseBackupType );
        }
        else if ( !baseBackupType.equals( backupType ) && !opt.isDeduplicationEnabled() )
        {
            log.warn( "Deduplication settings disabled / deduplication module disabled, backup by " + baseBackupType );
        }

        if ( MSHyperVManager.isVhdFile( sFilePath ) )
        {
            // Runs on every VHD path, full or delta, before the disk stream is opened.
            prepareLastCompletedJob( sLastCompletedJob, sDisplayPath );

            // Passed to whichever generator is returned. If building one throws, raf is closed
            // before the exception propagates. An IOException in the delta branch instead hands
            // raf to a full generator.
            SeekableFileStream raf = new SeekableFileStream( sFilePath );
            // The null test on lastBfSrc comes before hasCbtData and getVersion, so the delta
            // branch below always has a non-null lastBfSrc.
            if ( "DATABASE".equals( baseBackupType ) || lastBfSrc == null || !lastBfSrc.hasCbtData() || lastBfSrc.getVersion() < 10143 )
            {// forced full
                return createFullDeltaBackup( opt, sFilePath, sDisplayPath, lUpdatedFileSize, current, raf, deltaContext, backupSetInfo.getWorkingDir() );
            }
            else
            {// just CBT delta generation
                try
                {

                    if ( HotUploadSettings.DEBUG )
                    {
                        log.info( "[RequestGenerator] genDelta sFilePath=" + sFilePath + " lUpdatedFileSize " + lUpdatedFileSize + " sDisplayPath=" + sDisplayPath + " fDelta =" + fDelta.getAbsolutePath() + " lMaxDeltaSize=" + lMaxDeltaSize );
                    }
                    // The cast requires backupManager to be a HyperVBackupManager; the constructor
                    // hands a vmManager of that type to the superclass.
                    ArrayList cbtFiles = ( (HyperVBackupManager) backupManager ).getCbtFiles( sFilePath );
                    String clientVersion = backupSetInfo.getApplicationVersion();
                    DeltaBlockProcessor processor = createBlockProcessor( lastBfSrc, current, sDisplayPath );

                    // The RCT path uses only the first tracking file, cast to VhdImage2. A null or
                    // empty list throws from inside the try, so the Exception handler closes raf
                    // before rethrowing.
                    if ( MSVMManager.isRctSupported( clientVersion ) )
                    {
                        if ( cbtFiles == null || cbtFiles.size() == 0 )
                        {
                            throw new DeltaException( "No CBT Log Files found for backup" );
                        }
                        deltaContext.setProgressListener( progressListener );
                        log.info( Messages.bundle.getMessage( "BACKUP_USING_REFERENCE_POINT", sDisplayPath, lastBfSrc.getReferencePoint() ) );

                        return new RctDeltaGenerator( backupSetInfo.getID(), opt, deltaContext, sFilePath, lUpdatedFileSize, sDisplayPath, fDelta, isLastFull, raf, lMaxDeltaSize, sBackupPath, lastBfSrc.getBaseInfo(), backupSetInfo.isRunDirectEnabled( targetDestination ), backupSetInfo.isOpenDirectEnabled(), false, isOverlap, processor, (VhdImage2) cbtFiles.get( 0 ), lastBfSrc.getReferencePoint(), backupSetInfo.getID(), jobInfo, backupSetInfo.getWorkingDir() );
                    }
                    else
                    {
                        // On the older path, disabled tracking falls back to a full image instead
                        // of failing, while enabled tracking with no files is an error.
                        if ( !( (HyperVBackupManager) backupManager ).isCbtEnabled() )
                        {
                            // generate full
                            return createFullDeltaBackup( opt, sFilePath, sDisplayPath, lUpdatedFileSize, current, raf, deltaContext, backupSetInfo.getWorkingDir() );
                        }
                        else if ( cbtFiles == null || cbtFiles.size() == 0 )
                        {
                            throw new DeltaException( "No CBT Log Files found for backup" );
                        }
                        else
                        {
                            deltaContext.setProgressListener( progressListener );
                            return new MsvmCbtDeltaGenerator( backupSetInfo.getID(), opt, deltaContext, sFilePath, lUpdatedFileSize, sDisplayPath, fDelta, isLastFull, raf, lMaxDeltaSize, sBackupPath, lastBfSrc.getBaseInfo(), backupSetInfo.isRunDirectEnabled( targetDestination ), backupSetInfo.isOpenDirectEnabled(), false, isOverlap, processor, cbtFiles, backupSetInfo.getID(), jobInfo, backupSetInfo.getWorkingDir() );
                        }
                    }
                }
                catch ( IOException e )
                {
                    // An I/O failure while preparing the delta becomes a warning plus a full image
                    // over the same open stream. Other exceptions reach the next handler, which
                    // closes raf and rethrows.
                    deltaContext.logWarning( Messages.bundle.getMessage( "FAILED_TO_RUN_CBT", e.getMessage() ) );
                    return createFullDeltaBackup( opt, sFilePath, sDisplayPath, lUpdatedFileSize, current, raf, deltaContext, backupSetInfo.getWorkingDir() );
                }
                catch ( Exception e )
                {
                    raf.close();
                    throw e;
                }
            }
        }
        else
        {
            return super.createBackupPart( opt, sFilePath, bRunDirect, bOpenDirect, sDisplayPath, lUpdatedFileSize, fDelta, isLastFull, lMaxDeltaSize, sLastCompletedJob, sBackupPath, lastBfSrc, current, isOverlap );
        }
    }

    /**
     * Builds a full generator with no previous entry, no delta file, no last-full stream and
     * Long.MAX_VALUE as the size limit. If the block processor or generator throws an IOException
     * or RuntimeException, raf is closed here before rethrowing, so callers need not close it.
     */
    private MsvmFullDeltaGenerator createFullDeltaBackup( BackupOptions opt, String sFilePath, String sDisplayPath, long lUpdatedFileSize, BackupFile current, SeekableFileStream raf, DeltaContext context, String workingDir ) throws IOException
    {
        try
        {
            DeltaBlockProcessor processor = createBlockProcessor( null, current, sDisplayPath );
            return new MsvmFullDeltaGenerator( opt, context, sFilePath, lUpdatedFileSize, sDisplayPath, null, null, raf, Long.MAX_VALUE, false, true, true, processor, backupSetInfo.getID(), jobInfo, workingDir );
        }
        catch ( IOException | RuntimeException e )
        {
            raf.close();
            throw e;
        }
    }

    /**
     * Any resolved type other than "DATABASE" is allowed without asking the superclass. Because
     * resolution can downgrade backupType, calling this can change later decisions in the same
     * job.
     */
    @Override
    protected boolean isAllowed( BackupOptions opt, BackupFile lastBfSrc )
    {
        String baseBackupType = resolveBackupType( opt, lastBfSrc );
        if ( !"DATABASE".equals( baseBackupType ) )
        {
            return true;
        }
        else
        {
            return super.isAllowed( opt, lastBfSrc );
        }
    }

    private String resolveBackupType( BackupOptions opt, BackupFile lastBfSrc )
    {
        String baseBackupType = this.backupType;
        if ( !opt.isDeduplicationEnabled() )
        { // deduplication module disabled, force to backup by database
            baseBackupType = "DATABASE";
        }
        if ( "NOTDEFINED".equals( baseBackupType ) )
        {
            if ( lastBfSrc == null || !lastBfSrc.hasCbtData() )
            {
                baseBackupType = "DATABASE";
            }
            else
            {
                baseBackupType = "INCREMENTAL";
            }
        }

        if ( !"DATABASE".equals( baseBackupType ) )
        {
            try
            {
                JobAttributes jobAttributes = backupHistory.getLastSuccessfulJob();
                // The minimum depends on which version numbering scheme the profile uses.
                String requireVersion = profile.useNewVersionScheme() ? "9.4.4.0" : "5.4.4.0";
                // A missing last successful job is treated the same as one below the required
                // version.
                if ( jobAttributes == null || !VersionUtil.isAtLeast( jobAttributes.getName(), requireVersion ) )
                {
                    log.warn( "Force generate full since the client version of last successful job is prior to " +
                              requireVersion + "." );
                    this.backupType = "DATABASE";
                    baseBackupType = "DATABASE";
                }
            }
            catch ( BackupFileException e )
            {
                // A failure to read the history is treated as a version too old and also
                // downgrades the field.
                log.warn( "Force generate full since last successful job cannot be acquired. Error=" + ExceptionUtil.getMessage( e, true ) );
                this.backupType = "DATABASE";
                baseBackupType = "DATABASE";
            }
        }
        return baseBackupType;
    }
} // end of CbtDeltaBackup class

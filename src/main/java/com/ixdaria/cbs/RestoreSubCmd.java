package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.ifdv3.FileProcessor;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSettings;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RestoreSubCmd<C extends AbstractCommandInfo, AM extends AbstractCloudBackupMgr<?, ?>>
    extends RestoreCloudFiles<C, AM>
{
    /**
     * The counter is shared by all sub-commands, so every temp directory name gets a new suffix.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);

    final MemoryBoundRestore<C, ?> parent;

    public RestoreSubCmd(RestoreSet<C> profile, String backupSetSrcDir, RestoreLocation location, LazyFilterSet selectionInfo, ProfileOptions jobProfile, ModelEventDispatcher reporter,
        boolean isSeparateRawFormat, OPTION confirmOption1, OPTION confirmOption2, OPTION confirmOption3, RestoreProgressManager restoreProgressManager,
        MemoryBoundRestore<C, ?> parent)
    {
        super(profile, backupSetSrcDir, location, selectionInfo, jobProfile, reporter, isSeparateRawFormat, confirmOption1, confirmOption2,
            confirmOption3, restoreProgressManager);
        this.parent = parent;
    }

    protected boolean useDefaultRestore()
    {
        return false;
    }

    @Override
    public void run()
    {
        // With the default restore, none of the custom handling below runs, including the memory
        // release.
        if (useDefaultRestore())
        {
            super.run();
        }
        else
        {
            try
            {
                try
                {
                    prepare();

                    try
                    {
                        RestoreJobListUtil jobListUtil = this.restoreJob
                            .jobListUtil;

                        if (jobListUtil == null)
                        {
                            throw new RuntimeException("[RestoreCloudFileSubCmd.run] RestoreJobListUtil is NULL");
                        }

                        try
                        {
                            restoreJobList(jobListUtil);
                        }
                        finally
                        {
                            // The temp database is closed before the restore queue, and both run
                            // even when listing throws.
                            closeTempDatabase();
                            closeRestoreQueue();
                        }
                    }
                    finally
                    {
                        // cleanup() runs after both closes, whether or not the restore succeeded.
                        cleanup();
                    }
                }
                catch (RestoreInterruptedException u)
                {
                    // An interruption is reported as an error, while any other failure below is
                    // reported as a cancel. Both post the message.
                    restoreJob.restoreEvent.fireError(
                        u.getMessage());
                    restoreJob.restoreEvent.fireMessage(u.getMessage(), "", -1);
                }
                catch (Throwable t)
                {
                    String err = ThrowableFormatter.describeThrowable(t);

                    restoreJob.restoreEvent.fireCancel(err);

                    restoreJob.restoreEvent.fireMessage(err, "", -1);
                }
            }
            finally
            {
                // release after completion
                parent.releaseMemory(this);
            }
        }
    }

    /**
     * Hook run before the restore starts; does nothing by default.
     */
    protected void prepare()
    {
    }

    protected void cleanup()
    {
        // no op
    };

    // no @Override: the built RestoreDestinationCmd has no settings factory (its own settings are private, another
    // type); the default restore gets the built ifdv3.RestoreSettings defaults. The sub-command members below answer
    // the 007 base's questions (no @Override: the built ifdv3.RestoreSettings declares none of them); ErrorFile /
    // TempDownloadDB / StagingFileNamingIF / TempSeqFilename (in no file, no built class of that role): written plainly
    protected RestoreSettings createRestoreSettings()
    {
        if (useDefaultRestore())
        {
            return new RestoreSettings();
        }
        else
        {
            // Every check answers false and no temp download database is used, so none of those
            // paths are taken for sub-commands.
            return new RestoreSettings()
            {
                public boolean isTransactionInProgress()
                {
                    return false;
                }

                public boolean isPermissionError(String errorMessage)
                {
                    return false;
                }

                public boolean isInterrupted()
                {
                    return false;
                }

                public boolean isFileNotFound(ErrorFile errorFile)
                {
                    return false;
                }

                public boolean getZeroFile()
                {
                    return false;
                }

                public TempDownloadDB getTempDatabase()
                {
                    return null;
                }

                public boolean canReplace(BackupFile existing, BackupFile newFile)
                {
                    return false;
                }

                public String getLocale()
                {
                    return restoreJob.getOwner().getLocale().toString(); // getLocale (in no built context) -> the owner's locale, as text
                }

                public StagingFileNamingIF getStagingFileNaming()
                {
                    return TempSeqFilename.getInstance();
                }
            };
        }
    }

    // createFileProcessor(settings) / FullManualOp(settings, dir, !isNonSyncMode()) (in no file) -> the built
    // RestoreDestinationCmd's file processor hook createRowSizeCalculator and its CacheControl(factory, dir,
    // !isUsingPersistentTable()); getAvailableMemorySize -> CacheControl's free-heap estimate getAvailableHeap
    @Override
    protected FileProcessor createRowSizeCalculator(com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory callbackFactory)
    {
        if (useDefaultRestore())
        {
            return super.createRowSizeCalculator(callbackFactory);
        }
        else
        {
            return new com.ixdaria.obx.core.restore.file.ifdv3.CacheControl(callbackFactory, getDebugDir(), !isUsingPersistentTable())
            {
                @Override
                protected long getAvailableHeap()
                {
                    // Each other running slot is assumed to need 150 MB when the parent estimates
                    // free memory.
                    return parent.estimateAvailableMemory(150L * 1024 * 1024);
                }
            };
        }
    }

    protected abstract String getTempPrefix();

    // getTempDir (no such hook in the built base) -> its getDebugDir, the directory the file session and
    // its processor work in
    @Override
    protected File getDebugDir()
    {
        if (useDefaultRestore())
        {
            return super.getDebugDir();
        }
        else
        {
            // Each call returns a new directory, e.g. prefix "p" gives "p0", then "p1". Callers
            // that need the same directory must keep the first result.
            return new File(restoreJob.restoreSet
                .getRestoreSetDir(), getTempPrefix() + counter.getAndIncrement()); // getTempRoot (in no file) -> the built restore set dir, the default debug dir
        }
    }

    /**
     * Temp files are left in place here and are not deleted by this override.
     */
    // deleteTempFiles (no such hook in the built base) -> its deleteDebugFiles
    @Override
    protected void deleteDebugFiles()
    {
        // temp files are not deleted here
    }
}

package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudPathUtil;
import com.ixdaria.afc.cloud.google.workspace.GwsRestoreTask;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.cbs.CloudContext;
import com.ixdaria.cbs.CloudRestoreTask;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsCmd;
import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupContext;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;
import java.io.OutputStream;

/**
 * Abstract superclass for Google Workspace restore operations.
 * This class is extended by the Google Workspace restore implementations, which restore each item
 * either through {@link #doRestore} or through the stream returned by {@link #createOutputStream(Long, ResourceIdCallback)}.
 * 
 */
public abstract class AbstractGoogleWorkspaceRestore extends CloudRestoreTask implements GwsRestoreTask
{
    /**
     * Constructs an instance of AbstractGoogleWorkspaceRestore with the specified parameters.
     * This constructor is intended to be called by subclasses.
     *
     * @param fileRestoreOp the restore option
     * @param restoreSet  the DownloadFileSet containing the cloud files to be restored
     * @param outputDir   the folder to store the restored file
     * @param databaseDir the path passed on to the superclass unless resolved otherwise
     * @param currentTimeDB  the first database instance
     * @param cloudQueueDB  the second database instance
     */
    protected AbstractGoogleWorkspaceRestore(FileRestoreOption fileRestoreOp, DownloadFileSet restoreSet,
        File outputDir, String databaseDir, BlockDB2 currentTimeDB, BlockDB2 cloudQueueDB, RestoreGwsCmd fsTask, GwsBackupContext backupTask)
    {
        // resolveTargetPath is static because it runs inside the super call, before any instance
        // state exists.
        super(fileRestoreOp, restoreSet, outputDir,
            resolveTargetPath(fileRestoreOp, restoreSet, fsTask, databaseDir),
            currentTimeDB, cloudQueueDB, fsTask, backupTask);
    }

    /**
     * Resolves the target path for a Google Workspace restore operation.
     * <p>
     * For original or alternate-location restores of a current file with an item ID, the path is
     * built from the name resolved by {@link RestoreGwsCmd#resolveRestoredName}.
     * Otherwise the {@code defaultPath} is returned unchanged.
     *
     * @param fileRestoreOp the restore option containing the restore location
     * @param restoreSet  the download file set containing the files to be restored
     * @param fsTask      the restore action used to resolve the resource name
     * @param defaultPath the path returned when no resolved name applies
     * @return the resolved target path
     */
    private static String resolveTargetPath(FileRestoreOption fileRestoreOp, DownloadFileSet restoreSet,
        RestoreGwsCmd<?> fsTask, String defaultPath)
    {
        RestoreLocation location = fileRestoreOp.getRestoreLocation();
        // Only original and alternate-location restores use a resolved name. A null location falls
        // back to the default.
        if (location == null || (!location.isOriginal() && !location.isAlternate()))
            return defaultPath;

        // A missing current file or item ID also keeps the default path.
        RestoreFile currentFile = restoreSet.getCurrentFile();
        if (currentFile == null)
            return defaultPath;

        String itemID = currentFile.getItemID();
        if (itemID == null || itemID.isEmpty())
            return defaultPath;

        // The restore action resolves the name from the full path and item ID, and CloudPathUtil
        // turns it into a path.
        return CloudPathUtil.toPath(fsTask.resolveRestoredName(currentFile.getFullPath(), itemID));
    }

    /**
     * Retrieves the restore action instance used by this restore task.
     * <p>
     * This method casts the underlying cloud context to a RestoreGwsCmd instance.
     *
     * @return the restore action instance
     */
    protected RestoreGwsCmd getAction()
    {
        // Throws ClassCastException if cloudContext is not a RestoreGwsCmd.
        return (RestoreGwsCmd)cloudContext;
    }

    /**
     * Retrieves the backup task instance associated with the current restore operation,
     * cast to the GwsBackupContext type.
     *
     * @return the backup task instance
     */
    protected GwsBackupContext getBackupTask()
    {
        // Throws ClassCastException if cloudDriver is not a GwsBackupContext.
        return (GwsBackupContext)cloudDriver;
    }

    @Override
    public String getRestoreName()
    {
        return restoreName;
    }

    @Override
    public String getCloudPath()
    {
        // Returns the superclass cloud path relative to the backup context.
        return getBackupTask().getRelativePath(super.getCloudPath());
    }

    @Override
    protected void restoreItem(RestoreFile mbff)
    {
        // Local restores take the superclass path unchanged. Only other restores reach doRestore.
        if (restoreOption.isLocalRestore())
        {
            super.restoreItem(mbff);
            return;
        }

        // A fresh callback per item, so one item's original ID and consumer never carry over to
        // the next.
        doRestore(mbff, new ResourceIdCallback(this));
    }

    protected abstract void doRestore(RestoreFile mbff, ResourceIdCallback callback);

    @Override
    protected OutputStream createOutputStream()
    {
        // A new stream has no offset, so -1 is passed on as the Long offset.
        return createOutputStreamAt(-1);
    }

    @Override
    protected OutputStream createOutputStreamAt(long offset)
    {
        // Each stream also gets its own callback.
        return createOutputStream(offset, new ResourceIdCallback(this));
    }

    protected abstract OutputStream createOutputStream(Long offset, ResourceIdCallback callback);

    @Override
    protected CloudContext getCloudContext()
    {
        return getAction();
    }
}

/*
 * Restores one backed-up Google Drive native document whose copy already sits in a destination
 * Drive reached through the restore command's shared config. restoreOnce finds that copy from its
 * physical path. It then either exports the copy into the local output stream (needsRename) or
 * copies it into the user's Drive and reapplies the saved permissions (copyToDestination). Both
 * helpers read copiedFileId, copiedFileAttribute and progress, so restoreOnce must set all three
 * before calling either of them.
 */
package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.CloudFileInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.cloud.gdrive.GDriveFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileHelper;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveServiceApi;
import com.ixdaria.afc.cloud.google.workspace.drive.ExportInfo;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CloudRestoreFile;
import com.ixdaria.cbs.GwsDocCopyDestGDriveManager;
import com.ixdaria.cbs.RestoreInterruptedException;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.action.restore.googleworkspace.DriveRestoreCmd;
import com.ixdaria.obx.core.backup.googleworkspace.DriveBackupTask;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreDataException;
import com.ixdaria.obx.core.restore.file.RestoreException;
import com.ixdaria.obx.core.restore.file.RestoreProgressUtil;
import com.google.api.services.drive.model.Permission;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DocumentRestorer extends CloudRestoreFile implements DriveServiceApi
{
    private final DriveBackupTask backupJob;

    private final DriveRestoreCmd restoreJob;

    private final GwsDocCopyDestGDriveManager cloudConnection;

    private final String destinationRoot;

    private RestoreProgressUtil progress;

    private String copiedFileId;

    private GDriveFileAttribute copiedFileAttribute;

    public DocumentRestorer( FileRestoreOption restoreOption, RestoreFile fullBackupJob, DriveRestoreFileSet fileSet, File destinationFile, File incrementalTempFile, String latestIncrementalHash, boolean canIncrement, DriveBackupTask backupJob, DriveRestoreCmd restoreJob )
    {
        super(restoreOption, fullBackupJob, fileSet, destinationFile, incrementalTempFile, latestIncrementalHash, canIncrement);
        this.backupJob = backupJob;
        this.restoreJob = restoreJob;
        // This connection reaches the Drive holding the document copies; copyToDestination makes
        // the actual copy with the backup task's DriveManager instead.
        cloudConnection = restoreJob.getSharedConfig();
        destinationRoot = restoreJob.getDriveAccount();
    }

    @Override
    @SneakyThrows
    protected void restoreOnce() throws RestoreInterruptedException
    {
        // Checked before the remote lookup, and again below once the lookup and progress setup are
        // done.
        if ( restoreControl.isInterrupted() ) {
            throw new RestoreInterruptedException(ObxMessages.bundle.getMessage("USER_INTERRUPTED", settings.getLocale()));
        }

        // The copy's ID is derived from the destination root, the full backup job and this restore
        // file's block sequence, so it depends only on backup metadata.
        copiedFileId = AbstractCloudFileSystem.buildPhysicalPath(destinationRoot, restoreFile.getFullBackupJob(), restoreFile.getBlockSeq(), 0, false, true, (byte) 0);
        copiedFileAttribute = (GDriveFileAttribute) cloudConnection.getFileAttribute(copiedFileId);

        // A missing copy is reported as a plain Exception, which @SneakyThrows lets escape a
        // method that only declares RestoreInterruptedException.
        if (copiedFileAttribute == null) {
            throw new Exception("Copied file '" + copiedFileId + "' not found in destination.");
        }

        progress = createProgress(fileSet.getDisplayPath(), getTotalSize((CloudFileInfo) restoreFile), progressMonitor);

        try {
            if ( restoreControl.isInterrupted() ) {
                throw new RestoreInterruptedException(ObxMessages.bundle.getMessage("USER_INTERRUPTED", settings.getLocale()));
            }

            progress.startLogging(false);

            // Restore to local writes the exported bytes into the local output file; otherwise the
            // document is duplicated inside Drive and nothing is written locally.
            if ( restoreControl.isRestoreToLocal() ) {
                needsRename();
            }
            else {
                copyToDestination();
            }

            progress.finish(getRestoredLength(), null);
        } catch (Throwable t) {
            // Any failure, including interruption, deletes a partly written local file so that no
            // incomplete export is left behind.
            if ( outputFile != null ) {
                if ( outputFile.exists() ) {
                    outputFile.delete();
                }
            }

            // Rethrowing by kind keeps IOException and unchecked exceptions unwrapped; only a
            // Throwable that is not an Exception, such as an Error, gets wrapped.
            if (t instanceof IOException)
                throw (IOException) t;
            else if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            else if (t instanceof Exception)
                throw (Exception) t;
            else
                throw new Exception(t);
        }
    }

    /**
     * Exports the document through the destination connection and streams the bytes into this
     * restorer's output stream in 64 KiB chunks. Interruption is checked before each read, and
     * each chunk is added to progress. A write failure from a full disk becomes
     * RestoreDataException, and any other write IOException becomes RestoreException.
     */
    @SneakyThrows
    private void needsRename() {
        com.google.api.services.drive.model.File googleFile = cloudConnection.getFile(copiedFileAttribute.getFileId());
        ExportInfo exportInfo = cloudConnection.exportFile(googleFile);

        InputStream in = null;
        OutputStream out = null;
        boolean finished = false;

        try {
            in = cloudConnection.getFileContent(exportInfo.getExportUrl());
            out = getOutputStream();

            if (out == null) {
                throw new RuntimeException("[Restorer.saveFile] OutputStream cannot be NULL.");
            }

            byte[] buf = new byte[64 * 1024];
            int rc = 0;

            while (true) {
                if ( restoreControl.isInterrupted() ) {
                    handleInterrupt();
                }

                try {
                    rc = in.read(buf, 0, buf.length);
                    if ( rc == -1 ) {
                        finished = true;
                        break;
                    }

                    try {
                        out.write(buf, 0, rc);
                    } catch (IOException t) {
                        if ( t instanceof DiskFullException ) {
                            throw new RestoreDataException(t.getMessage());
                        }
                        throw new RestoreException(getErrorMessage(t));
                    }

                    progress.addProgress(rc, 0L);
                } catch (Exception e) {
                    // Progress is finished with the error here, so it records the failure even
                    // though the exception keeps propagating to restoreOnce.
                    progress.finish(getRestoredLength(), e);
                    throw e;
                }
            }
        } finally {
            // Close errors are collected in ex so that both streams are closed before anything is
            // thrown. An error from closing the output takes precedence, because the input's close
            // error is kept only while ex is still null.
            IOException ex = null;
            if ( out != null ) {
                try {
                    out.close();
                } catch (IOException t) {
                    if ( t instanceof DiskFullException ) {
                        ex = new RestoreDataException(t.getMessage());
                    }

                    if ( finished ) {
                        // the whole content was written, so a failed close is an error
                        ex = new RestoreException(getErrorMessage(t));
                    }
                }
            }

            if ( in != null ) {
                try {
                    in.close();
                } catch (IOException t) {
                    if ( ex == null ) {
                        ex = t;
                    }
                }
            }

            if ( ex != null ) {
                throw ex;
            }
        }
    }

    /**
     * Copies the document into the user's Drive, naming it after the last segment of the item
     * path. Before copying, it adds a reader permission for the current user on the destination
     * copy. The finally block calls renameFile with that permission's ID whenever one was added,
     * whether or not the copy succeeded. The copied size is added to progress in one step.
     */
    private void copyToDestination() {
        String sourcePath = PathUtil.getPathSuffix(((DriveRestoreFileSet) fileSet).getItemPath(), 2);
        DriveManager driveManager = (DriveManager) backupJob.getManager();

        Permission tempPer = cloudConnection.addUserPermission(copiedFileId, driveManager.getCurrentUser().getEmailAddress(), "reader");
        com.google.api.services.drive.model.File newFile;

        try {
            newFile = driveManager.copyFile(copiedFileAttribute.getFileId(), FileUtil.getName(sourcePath), restoreFile.getMailFrom());
            progress.addProgress(copiedFileAttribute.getSize(), 0L);
        } finally {
            if ( tempPer != null ) {
                cloudConnection.renameFile(copiedFileId, tempPer.getId());
            }
        }

        // The backed-up file metadata is stored as JSON in the restore file's exMailBCCs; its
        // permissions are applied to the new file relative to the destination's parent path.
        com.google.api.services.drive.model.File props = DriveFileHelper.fromJson(restoreFile.getExMailBCCs(), com.google.api.services.drive.model.File.class);

        // reset permissions
        restoreJob.getPermissionHelper().restorePermissions(sourcePath, newFile.getId(), false, FileUtil.getParent(getDestinationPath()), props.getPermissions());
    }
}

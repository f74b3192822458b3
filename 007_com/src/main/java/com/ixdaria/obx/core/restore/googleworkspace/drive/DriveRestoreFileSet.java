/*
 * Restore file set for Google Drive items: it picks the restorer for each backed-up file and, for
 * regular content, opens an upload stream into the user's Drive. It keeps its own clones of the
 * backed-up file metadata and revision. createOutputStream changes those clones in place, renaming
 * them, retyping them and stripping the ID, before handing them to DriveManager.openOutputStream.
 * Permissions are restored only after the upload reports the new resource ID, through the consumer
 * installed on the callback.
 */
package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileHelper;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveServiceApi;
import com.ixdaria.afc.cloud.google.workspace.drive.ResourceInfo;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.action.restore.googleworkspace.DriveRestoreCmd;
import com.ixdaria.obx.core.backup.googleworkspace.DriveBackupTask;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.googleworkspace.AbstractGoogleWorkspaceRestore;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

import java.io.OutputStream;
import java.util.Optional;

public class DriveRestoreFileSet extends AbstractGoogleWorkspaceRestore<DriveRestoreCmd, DriveBackupTask> implements DriveServiceApi
{
    private final File fileMetadata;

    private final Revision revision;

    private final ResourceInfo revisionLimit;

    public DriveRestoreFileSet( FileRestoreOption i_option, DownloadFileSet i_fileSet, java.io.File i_file, String i_path, BlockDB2 i_fileDb, BlockDB2 i_indexDb, DriveRestoreCmd i_action, DriveBackupTask i_backupTask, File i_driveT, Revision i_revisionT, ResourceInfo i_revisionLimit )
    {
        super(i_option, i_fileSet, i_file, i_path, i_fileDb, i_indexDb, i_action, i_backupTask);
        // Metadata comes from the backed-up Drive file when there is one. For revision content
        // without it, a minimal File is built from the file set's name, mime type and modified
        // time. Otherwise the metadata stays null.
        if (i_driveT != null) {
            fileMetadata = i_driveT.clone();
        } else if ( "DRIVE_REVISION_CONTENT".equals(i_fileSet.getExtType()) ) {
            fileMetadata = new File().setName(i_fileSet.getMailFrom()).setMimeType(i_fileSet.getMailBCCs()).setModifiedTime(new DateTime(i_fileSet.getLastModified()));
        } else {
            fileMetadata = null;
        }

        // Cloned so that the mime-type change made for a conversion does not alter the caller's
        // revision object.
        revision = i_revisionT != null ? i_revisionT.clone() : null;
        revisionLimit = i_revisionLimit;
    }

    @Override
    public FileRestorer createRestorer( RestoreFile i_file, java.io.File i_destFile, java.io.File i_tempFile, String i_hash, boolean i_canIncrement )
    {
        // Native Google documents are restored from an existing copy by DocumentRestorer; every
        // other ext type streams backed-up bytes through RevisionContentRestoreFile.
        if ( "DRIVE_DOCUMENT".equals(i_file.getExtType()) ) {
            return new DocumentRestorer(restoreOption, i_file, this, i_destFile, i_tempFile, i_hash, i_canIncrement, getBackupTask(), getAction());
        } else {
            return new RevisionContentRestoreFile(restoreOption, i_file, this, i_destFile, i_tempFile, i_hash, i_canIncrement);
        }
    }

    @Override
    protected void doRestore( RestoreFile i_file, ResourceIdCallback i_callback )
    {
        throw new UnsupportedOperationException("[GwsDriveRestoreFileSet] mkdir is not supported");
    }

    @Override
    protected OutputStream createOutputStream( Long i_length, ResourceIdCallback i_callback )
    {
        DriveManager driveManager = (DriveManager) getBackupTask().getManager();

        String targetPath = DriveFileHelper.toPath(getItemPath());
        // A target with no parent is placed under an empty parent path.
        String parentPath = Optional.ofNullable(FileUtil.getParent(targetPath)).orElse("");
        String fileName = FileUtil.getName(targetPath);
        // The original ID is set from the file name before any renaming below, so it keeps the
        // backed-up name.
        i_callback.setOriginalId(fileName);

        // The consumer applies the saved permissions once the new ID is reported. CloudException
        // is wrapped in RuntimeException because the lambda cannot throw checked exceptions.
        i_callback.setResourceIdConsumer(newId -> {
            try {
                getAction().getPermissionHelper().restorePermissions(parentPath, newId, false, DriveFileHelper.toPath(getParentItemPath()), fileMetadata.getPermissions());
            } catch (CloudException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        });

        String convertedMimeType = downloadFileSet.getMailClass();
        boolean isConverting = convertedMimeType != null && !convertedMimeType.isEmpty();

        // Captured before the conversion branch can overwrite the mime type on revision and
        // fileMetadata, so it keeps the backed-up type.
        String sourceMimeType = revision != null ? revision.getMimeType() : fileMetadata.getMimeType();

        // A converted upload, or one without a known ID, must create a new file. The ID is
        // therefore cleared, and if an earlier restore already placed this name, that restored
        // location is used as the name instead.
        if (isConverting || fileMetadata.getId() == null) {
            fileMetadata.setId(null);

            RestoredFile restoredFile = getAction().getRestoredFile(fileName);
            if (restoredFile != null) {
                fileName = restoredFile.getRestoredLoc();
            }
        }

        if (isConverting) {
            String mimeType = fileMetadata.getMimeType();

            // When Drive cannot import the target format into the original type, the file is kept
            // in that format. Its name gets the target type's extension appended, its mime type
            // becomes the target type, and a warning logs the old and new names.
            if (!driveManager.isImportable(convertedMimeType, mimeType)) {
                String oldName = fileMetadata.getName();
                String newName = oldName + DriveFileHelper.getExtension(convertedMimeType);

                fileMetadata.setName(newName);
                fileMetadata.setMimeType(convertedMimeType);
                if ( revision != null ) {
                    revision.setMimeType(convertedMimeType);
                }

                restoreOption.restoreEvent.logWarning(ObxMessages.bundle.getMessage("GWS_DRIVE_RESTORE_CANNOT_IMPORT", restoreSettings.getLocale(), new Object[] { oldName, newName, getDisplayPath(), mimeType }));
            }
        }

        // A handler is installed only when none is present, so an existing handler and the display
        // path it logs are kept.
        if (!revisionLimit.hasLimitExceededHandler()) {
            revisionLimit.setLimitExceededHandler(() -> restoreOption.restoreEvent.logInfo(ObxMessages.bundle.getMessage("GWS_DRIVE_RESTORE_KEPT_REVISIONS_LIMIT_EXCEEDED", restoreSettings.getLocale(), new Object[] { getDisplayPath() })));
        }

        return driveManager.openOutputStream(parentPath, fileName, i_length, revision, fileMetadata, convertedMimeType, sourceMimeType, i_callback, revisionLimit);
    }
}

/*
 * File-source upload task for OneDrive Personal that keeps a reference to its command and reports
 * that it uploads from the file source.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.backup.file.BackupException;

class OneDrivePersonalUploader extends com.ixdaria.obx.core.backup.hotUpload.FileSourceUploadTask
{
    final OneDrivePersonalBackupCmd owner;

    OneDrivePersonalUploader(OneDrivePersonalBackupCmd owner, AbstractCommandInfo parent, com.ixdaria.obx.core.backup.file.FileSource file_source, com.ixdaria.obx.core.backup.hotUpload.SelectedSource selected_source, BackupTimestamp error_log, String label) throws BackupException
    {
        super(parent, file_source, selected_source, error_log, label);
        this.owner = owner;
    }

    @Override
    protected boolean usesFileSource()
    { return true; }
}

/*
 * Decides whether a local and a remote backup entry are the same file. Drive revision and document
 * types are matched by revision ID, and a few contact and task types also need an equal reference
 * ID.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.core.backup.file.RemoteBdbIndex;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class DriveItemMatcher extends BackupState
{
    public DriveItemMatcher(AbstractCommandInfo cmdInfo, BackupSet backupSet, RemoteBdbIndex remoteBdbIndex, BackupTimestamp ts, boolean useFilenameToLink, RequestGenerator requestGenerator, String tempFolder)
    {
        super(cmdInfo, backupSet, remoteBdbIndex, ts, useFilenameToLink, requestGenerator, tempFolder);
    }

    @Override
    protected boolean isSameFile(BackupFileLocal localBackupFile, BackupFileLocal remoteBackupFile)
    {
        // Only the local entry's type code picks the rule; the remote entry's type is never
        // checked.
        final String eeti = localBackupFile.getExtType();

        // Drive revision contents and documents are matched by revision ID first.
        if ("DRIVE_REVISION_CONTENT".equals(eeti) || "DRIVE_DOCUMENT".equals(eeti))
        {
            final String rn1 = localBackupFile.getRevisionId();
            final String rn2 = remoteBackupFile.getRevisionId();
            // Differing revision IDs mean a different file, with no further comparison.
            if (!StringUtil.isEqual(rn1, rn2))
                return false;
            if (DriveUtils.isNativeDocument(rn1))
            {
                // Same revision ID, also compare the files themselves.
                return super.isSameFile(localBackupFile, remoteBackupFile);
            }
            // For a non-native document, an equal revision ID alone decides, so the standard
            // comparison is skipped.
            return true;
        }

        // Every other type must first pass the standard comparison.
        if (!super.isSameFile(localBackupFile, remoteBackupFile))
            return false;

        // For example, a CONTACTS_PERSON_PHOTO that passes the standard check but has a different
        // reference ID counts as a different file.
        if ("CONTACTS_PERSON_PHOTO".equals(eeti)
                || "TASK_TASK_POSITIONS".equals(eeti)
                || "TASK_TASKLIST_POSITIONS".equals(eeti))
        {
            // These types must also reference the same ID.
            return StringUtil.isEqual(localBackupFile.getRefId(), remoteBackupFile.getRefId());
        }

        return true;
    }
}

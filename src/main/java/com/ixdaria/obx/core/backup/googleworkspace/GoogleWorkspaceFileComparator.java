/*
 * Decides whether a Workspace item is unchanged since the last backup by adding item-type rules on
 * top of the inherited comparison. Revision content and documents are compared first by their
 * exMailCC value. Contact photos and task positions also require an equal exMailFrom.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * This class contains specific comparison routine for Google Workspace backup set
 * 
 */
public class GoogleWorkspaceFileComparator extends BackupSetChangeFile {
    public GoogleWorkspaceFileComparator(AbstractCommandInfo jobHelper, BackupSet backupSet, RemoteBDB db, BackupSetEvent event, boolean cleanUpDiffListFileOnClose, RequestGenerator requestGenerator, String backupSetMonthPath) {
        // The event is wrapped in an adapter before it reaches the base class.
        super(jobHelper, backupSet, db, new com.ixdaria.cbs.BackupSetEventAdapter(event), cleanUpDiffListFileOnClose, requestGenerator, backupSetMonthPath);
    }

    @Override
    protected boolean isSameFile(BackupFileLocal backupFile, BackupFileLocal lastFile) {
        // A null item type fails every check below and uses the base comparison alone.
        String itemType = backupFile.getExtType();

        // Handle the odd one out from the rest by exMailCC
        if ("DRIVE_REVISION_CONTENT".equals(itemType) || "DRIVE_DOCUMENT".equals(itemType)) {
            String exMailCC = backupFile.getExMailCCs();
            if (!StringUtil.isEqual(exMailCC, lastFile.getExMailCCs())) {
                return false;
            }

            // Same exMailCC: only a file-as-revision id needs the further comparison
            return !DriveFileUtil.isFileAsRevisionId(exMailCC) || super.isSameFile(backupFile, lastFile);
        }

        // Every other type must first pass the base comparison; a base mismatch decides the result
        // at once.
        if (!super.isSameFile(backupFile, lastFile)) {
            return false;
        }

        // These item types also compare exMailFrom
        if ("CONTACTS_PERSON_PHOTO".equals(itemType)
                || "TASK_TASK_POSITIONS".equals(itemType)
                || "TASK_TASKLIST_POSITIONS".equals(itemType))
        {
            return StringUtil.isEqual(backupFile.getExMailFrom(), lastFile.getExMailFrom());
        }

        return true;
    }
}

/*
 * Decides when a Google Drive item counts as changed during a hot upload, and turns on revisions
 * in the drive manager when delta is off. The constructor first runs the shared hot-upload setup,
 * then inspects the upload handler's file backup. isPairChanged is then asked about each compared
 * pair of local entries.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupState;

/**
 * Drive热上传文件任务。
 * <br>
 * <p>未启用delta时，为{@link DriveManager}开启修订版。</p>
 * <br>
 * <p>启用delta时，DRIVE_FILE或DRIVE_SHORTCUT只在{@link BackupFileLocal#getExMailTo()}不同时视为已更改，
 * 其他类型总视为已更改。</p>
 */
public class DriveHotUploadFile extends HotUploadFile implements NonRetryableErrors {

    public DriveHotUploadFile(AbstractCommandInfo commandInfo, BackupState backupState, UploadHandler uploadHandler, BackupTimestamp timeInfo,
                              String backupPath, boolean deltaEnabled) throws BackupException4 {
        super(commandInfo, backupState, uploadHandler, timeInfo, backupPath, deltaEnabled);

        // 未启用delta时开启修订版
        if(!isDeltaEnabled() && uploadHandler.getFileBackup() instanceof SingleDriveBackupMgr sharedDriveMgr)
        {
            // The cast expects this manager's cloud manager to be a DriveManager; any other type
            // makes the constructor throw ClassCastException.
            DriveManager driveMgr = (DriveManager)sharedDriveMgr.getCloudMgr3();
            driveMgr.setRevisionsEnabled(true);
        }
    }

    @Override
    protected boolean isPairChanged(BackupFileLocal left, BackupFileLocal right)
    {
        // 未启用delta时总视为已更改
        if(!isDeltaEnabled())
            return true;

        // Only the left entry's type is read, so the right entry's type never affects the result.
        String extType = left.getExtType();
        if("DRIVE_FILE".equals(extType) || "DRIVE_SHORTCUT".equals(extType))
        {
            // Values that StringUtil.isEqual judges equal give false (unchanged); any difference
            // gives true.
            return !StringUtil.isEqual(left.getExMailTo(), right.getExMailTo());
        }
        else
            return true;
    }
}

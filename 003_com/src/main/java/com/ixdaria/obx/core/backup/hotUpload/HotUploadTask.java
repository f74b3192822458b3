/*
 * Chooses the concrete hot-upload task for a backup path. Chat space root paths get a task that
 * keeps the inherited depth rule; other paths get one whose depth is decided by matching each
 * scanned path. It adds no state beyond what HotUploadFile keeps.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource;
import com.ixdaria.obx.core.backup.file.BackupState;

public abstract class HotUploadTask extends HotUploadFile implements ChatAttributeSource, WorkspaceResourceTypes {
    /**
     * Package-private, so only classes in this package can extend it; create is the public way to
     * get an instance.
     */
    HotUploadTask(AbstractCommandInfo commandInfo, BackupState backupState, UploadHandler uploadHandler, BackupTimestamp timeInfo,
                  String backupPath, boolean deltaEnabled) throws BackupException4 {
        super(commandInfo, backupState, uploadHandler, timeInfo, backupPath, deltaEnabled);
    }

    /**
     * 根据备份路径创建PlainHotUploadFile或PatternHotUploadFile。
     *
     * @param cmdItem
     * @param backupState
     * @param uploadHandler
     * @param timeInfo
     * @param backupPath
     * @param deltaEnabled
     * @return PlainHotUploadFile或PatternHotUploadFile
     * @throws BackupException4
     */
    public static HotUploadTask create(AbstractCommandInfo cmdItem, BackupState backupState, UploadHandler uploadHandler, BackupTimestamp timeInfo,
                                       String backupPath, boolean deltaEnabled) throws BackupException4 {
        // Example: a backupPath that PathUtil.isChatSpaceRootPath accepts yields a
        // PlainHotUploadFile; any other path yields a PatternHotUploadFile.
        return PathUtil.isChatSpaceRootPath(backupPath) ? new PlainHotUploadFile(cmdItem, backupState, uploadHandler, timeInfo, backupPath, deltaEnabled)
                : new PatternHotUploadFile(cmdItem, backupState, uploadHandler, timeInfo, backupPath, deltaEnabled);
    }
}

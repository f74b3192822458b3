/*
 * Hot-upload task that adds nothing to HotUploadTask, so depth follows the inherited
 * isMaxDepthReached rule. HotUploadTask.create builds it for chat space root paths.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.obx.core.backup.file.BackupState;

/**
 * 源路径不是模式时使用
 */
class PlainHotUploadFile extends HotUploadTask {
    PlainHotUploadFile(AbstractCommandInfo commandInfo, BackupState backupState, UploadHandler uploadHandler, BackupTimestamp timeInfo,
                       String backupPath, boolean deltaEnabled) throws BackupException4 {
        super(commandInfo, backupState, uploadHandler, timeInfo, backupPath, deltaEnabled);
    }
}

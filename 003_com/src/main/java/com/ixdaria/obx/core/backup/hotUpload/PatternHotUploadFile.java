/*
 * Hot-upload task that ends descent at paths matching a chat-path test, chosen once from the
 * backup path, instead of by counted depth.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.obx.core.backup.file.BackupState;

import java.util.function.Predicate;

/**
 * 源路径为模式时使用，按模式判断扫描到的路径。
 */
class PatternHotUploadFile extends HotUploadTask {
    private final Predicate<String> pathPredicate;

    PatternHotUploadFile(AbstractCommandInfo commandInfo, BackupState backupState, UploadHandler uploadHandler, BackupTimestamp timeInfo,
                         String backupPath, boolean deltaEnabled) throws BackupException4 {
        super(commandInfo, backupState, uploadHandler, timeInfo, backupPath, deltaEnabled);
        // Chosen once from backupPath: a user chat app folder matches nested user chat paths,
        // any other folder matches chat space paths.
        this.pathPredicate = PathUtil.isUserChatAppPath(backupPath) ? PathUtil::isUserChatNestedPath : PathUtil::isChatSpacePath;
    }

    @Override
    protected boolean isMaxDepthReached(int maxDepth, int scanDepth, PathResult pathResult) {
        // With a scanned item, the depth arguments are ignored: the item counts as at maximum
        // depth exactly when its full path passes the predicate. Without one, the inherited rule
        // decides.
        if(pathResult != null)
        {
            String item = pathResult.item.getFullPath();
            return pathPredicate.test(item);
        }

        return super.isMaxDepthReached(maxDepth, scanDepth, pathResult);
    }
}

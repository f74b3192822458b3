package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.PathUtil2;
import com.ixdaria.obx.core.backup.file.BackupState;

import java.util.function.Predicate;

/**
 * 源路径为模式时使用，按模式判断扫描到的路径。
 */
class PatternHotUploadFile extends HotUploadTask {
    private final Predicate pathPredicate;

    PatternHotUploadFile(AbstractCommandInfo commandInfo, BackupState backupState, UploadHandler uploadHandler, BackupTimestamp timeInfo,
                         String backupPath, boolean deltaEnabled) throws BackupException4 {
        super(commandInfo, backupState, uploadHandler, timeInfo, backupPath, deltaEnabled);
        // Chosen once from backupPath: regex matching if PathUtil2 reports a regex, otherwise
        // wildcard matching.
        this.pathPredicate = PathUtil2.isRegex(backupPath) ? PathUtil2::matchesRegex : PathUtil2::matchesWildcard;
    }

    @Override
    protected boolean isMaxDepthReached(int maxDepth, int scanDepth, PathResult pathResult) {
        // When a scanned item is present, the pattern match alone decides and maxDepth and
        // scanDepth are ignored. Without one, the base depth rule applies.
        if(pathResult != null)
        {
            String item = pathResult.item.getPath();
            return pathPredicate.test(item);
        }

        return super.isMaxDepthReached(maxDepth, scanDepth, pathResult);
    }
}

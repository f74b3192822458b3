package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.obx.core.backup.file.BackupState;

public class LimitedScanTask extends ParallelScanTask {
	public LimitedScanTask(AbstractCommandInfo cmdInfo,
	                       BackupState state,
	                       UploadHandler handler,
	                       BackupTimestamp startTime,
	                       String sourceName) throws BackupException4 {
		// Concurrency is fixed at 4 sub-commands.
		super(cmdInfo, state, handler, startTime, sourceName, 4);
		// Runs only after the superclass constructors have finished.
		state.prepare();
	}

	@Override
	protected boolean isMaxDepthReached(int depth, int maxAllowedDepth, PathResult pathResult) {
		// With no pathResult, only the superclass depth rule applies.
		if (pathResult != null) {
			String relativePath = pathResult.item.getFullPath();
			// Shared-drive, user-app and chat paths stop the descent at any depth, before the depth
			// limit is consulted.
			if (PathUtil.isSharedDrivePath(relativePath) || PathUtil.isUserAppPathPrefix(relativePath) || PathUtil.isChatsPath(relativePath)) {
				// Do not go deeper into paths of these kinds
				return true;
			}
		}
		return super.isMaxDepthReached(depth, maxAllowedDepth, pathResult);
	}
}

/*
 * Breakdown scan watcher that ignores the configured depth and decides where to stop descending
 * from the shape of each path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.core.backup.hotUpload.ParallelScanTask;
import com.ixdaria.obx.core.backup.hotUpload.PathResult;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;

class TeamFolderBreakDownWatcher extends ParallelScanTask
{
	TeamFolderBreakDownWatcher(DropboxBusinessMainCmd owner, AbstractCommandInfo cmdInfo, BackupState table, UploadHandler uploadHandler, BackupTimestamp logger, String prefix, int maxDepth)
								throws WatcherException
	{
		super(cmdInfo, table, uploadHandler, logger, prefix, maxDepth);
	}

	@Override
	protected boolean isMaxDepthReached(int depth, int maxDepth, PathResult pathResult)
	{
		if (pathResult == null)
			return false;

		final String clientPath = pathResult.item.getClientPath();
		String[] levels = StringUtil.split(clientPath, normalizePath(clientPath));
		// Scanning stops at the team folders or shared folders root, at the second level of a path
		// under "Team Members", and at any path with more than two levels; other one- or two-level
		// paths keep descending.
		if (levels.length == 1)
			return "Team Folders".equals(levels[0]) || "Shared Folders".equals(levels[0]);
		else if (levels.length == 2)
			return "Team Members".equals(levels[0]);

		return levels.length > 2;
	}
}

/*
 * Declares what a restore handler provides: whether a RestoreFile can be restored, the Task
 * holding its result, a DownloadTask stream built from a logger and file info, and selection
 * membership.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.DownloadTask;
import com.ixdaria.obx.core.restore.file.Task;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

public interface RestoreHandler
{
	public boolean isRestorable( RestoreFile prFile );
	Task getRestoreResult( RestoreFile prFile );
	
	DownloadTask createRestoreStream( DownloadLogger dl, RestoreFileInfo rf );
	
	boolean isSelected( RestoreSelection rs );
}

/*
 * Restore list helper bound to a command. It treats the list as fetched once the command's restore
 * job is interrupted, and adds each reported file count and data size to the job's progress
 * totals.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;

class RestoreListUtil extends RestoreJobListUtil
{
	final RestoreDestinationCmd restoreCmd;

	RestoreListUtil(RestoreDestinationCmd restoreCmd, RestoreContext selectedRestore, TemporaryTableManager restoreFileListManager)
	{
		super(selectedRestore, restoreFileListManager);
		this.restoreCmd = restoreCmd;
	}

	@Override
	public boolean hasFetched()
	{
		return super.hasFetched() || restoreCmd.restoreJob.isInterrupted();
	}

	@Override
	protected void onProgress(long fileCount, long dataSize)
	{
		// Both updates use ADD, so each call increases the runtime count and overall total rather
		// than replacing them.
		restoreCmd.restoreJob.progressManager.updateRuntimeProgress(RestoreProgressManager$CTRL.ADD, fileCount);
		restoreCmd.restoreJob.progressManager.updateOverallTotal(RestoreProgressManager$CTRL.ADD, dataSize);
	}

}

/*
 * Progress listener for a restore that reports aborted only when its command is enabled and the
 * inherited check also reports aborted.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.obx.core.restore.file.RestoreContext;

public class RestoreBackupJob extends RestoreProgressListener
{
	final RestoreDestinationCmd cmd;

	protected RestoreBackupJob(RestoreDestinationCmd cmd, RestoreContext restoreJob)
	{
		super(cmd, restoreJob);
		this.cmd = cmd;
	}

	@Override
	public boolean isAborted()
	{
		return cmd.enabled && super.isAborted();
	}

}

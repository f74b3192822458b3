/*
 * Dump job for the debug restore wizard run; interrupting it sets the interrupt flag on the
 * restore context's job log, with a fixed message.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreContext;

class DebugRestoreWizardJob extends WizardDumpJob
{
	DebugRestoreWizardJob(FileRestoreSession restoreSet, RestoreContext restoreCmd)
	{
		super(restoreSet, restoreCmd);
	}

	@Override
	public void interrupt()
	{
		restoreCmd.jobLog.setInterrupt("Set interrupt by DebugRDDumpManager");
	}

}

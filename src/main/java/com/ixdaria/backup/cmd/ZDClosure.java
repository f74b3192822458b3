package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.event.LogEventAdapter;

/**
 * The listener BackupCmd puts on every destination's event while the backup runs (010 BackupSetCmd2.statusListener,
 * JobEventHandler): a stop by the user or by the scheduler on a destination stops the whole job once
 * (BackupCmd.requestCancel, the once-only cancel flag), interrupting the tasks still queued or running.
 * Quota, still-running and system stops stay with the destination that fired them.
 */
class ZDClosure extends LogEventAdapter
{
	final BackupCmd owner;

	ZDClosure(BackupCmd owner)
	{
		this.owner = owner;
	}

	@Override
	public void onInterruptedByUser(LogEvent e)
	{
		super.onInterruptedByUser(e);
		stopJob();
	}

	@Override
	public void onInterruptedByScheduler(LogEvent e)
	{
		super.onInterruptedByScheduler(e);
		stopJob();
	}

	private void stopJob()
	{
		if (owner.requestCancel())
		{
			owner.interrupt();
		}
	}
}

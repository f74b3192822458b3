/*
 * Cancels one process row's job when run, so the call can be queued on the event thread.
 */
package com.ixdaria.cloudbacko.ui.backup;

final class JBackupProcessPanel$3 implements Runnable
{
	private final JBackupProcessListItem item;

	JBackupProcessPanel$3(JBackupProcessPanel panel, JBackupProcessListItem listItem)
	{
		item = listItem;
	}

	public final void run()
	{
		item.cancelJob();
	}
}

package com.ixdaria.cloudbacko.ui;

import javax.swing.SwingUtilities;

/**
 * Countdown of the locked-app message: JMainPanel$LockedAppMessagePanel.showMessage starts one per call
 * with the lock time. Each second the panel shows the time left (updateCountdown); when the lock time
 * has passed the message is closed (refresh = doEscape), as the 006 twin's hide timer does after the
 * lock duration.
 */
class LockCountdownTask implements Runnable
{
	private final long lockMillis;
	private final JMainPanel$LockedAppMessagePanel panel;

	LockCountdownTask(long lockMillis, JMainPanel$LockedAppMessagePanel panel)
	{
		this.lockMillis = lockMillis;
		this.panel = panel;
	}

	public void run()
	{
		long endTime = System.currentTimeMillis() + lockMillis;
		try
		{
			long left;
			while ((left = endTime - System.currentTimeMillis()) > 0)
			{
				Thread.sleep(Math.min(1000L, left));
				final long remaining = Math.max(0L, endTime - System.currentTimeMillis());
				SwingUtilities.invokeLater(() -> panel.updateCountdown(remaining));
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			return;
		}
		SwingUtilities.invokeLater(panel::refresh);
	}
}

package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.RuntimeStatus;

/**
 * Counts down to a deadline for the mobile sign-in panels (push request timeout, verification
 * code expiry, resend cool-down): calls onTick once a second while time is left and onTimeout
 * once when the deadline passes. Interrupting the thread stops it without onTimeout.
 */
public class CountdownTimer extends Thread
{
	private final RuntimeStatus runtimeStatus;
	/** The deadline, in milliseconds since the epoch. */
	private final long deadline;

	public CountdownTimer(RuntimeStatus runtimeStatus, long deadline, String name)
	{
		super(name);
		this.runtimeStatus = runtimeStatus;
		this.deadline = deadline;
		setDaemon(true);
	}

	/** Milliseconds left until the deadline, never below zero. */
	public long getRemainingTime()
	{
		return Math.max(0L, deadline - System.currentTimeMillis());
	}

	/** The time left as hh:mm:ss, rounded up to the whole second. */
	public static String formatTime(long millis)
	{
		long seconds = (Math.max(0L, millis) + 999L) / 1000L;
		return String.format("%02d:%02d:%02d", seconds / 3600L, (seconds / 60L) % 60L, seconds % 60L);
	}

	/** Once a second while time is left. */
	protected void onTick()
	{
	}

	/** Once, when the deadline passes. */
	protected void onTimeout()
	{
	}

	@Override
	public void run()
	{
		try
		{
			while (!isInterrupted())
			{
				long remaining = getRemainingTime();
				if (remaining <= 0L)
				{
					onTimeout();
					return;
				}
				onTick();
				Thread.sleep(Math.min(1000L, remaining));
			}
		}
		catch (InterruptedException e)
		{
			if (runtimeStatus != null && runtimeStatus.isDebug())
			{
				System.out.println("[CountdownTimer] " + getName() + " stopped");
			}
		}
	}
}

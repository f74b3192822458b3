package com.ixdaria.cloudbacko.ui;

/**
 * Counts down the time step of the one-time password (TOTP, RFC 6238: a new password every 30
 * seconds, steps aligned to the Unix epoch) that the verify panel shows beside the passcode
 * field. Ticks once a second and reports the end of each step until it is interrupted.
 */
public class TotpTimer extends Thread
{
	/** The TOTP time step, in seconds. */
	public static final int TIME_STEP_SECONDS = 30;

	private volatile TotpTimerListener listener;

	public TotpTimer()
	{
		super("TotpTimer");
		setDaemon(true);
	}

	public void setListener(TotpTimerListener listener)
	{
		this.listener = listener;
	}

	/** Whole seconds left in the current time step (1 .. TIME_STEP_SECONDS). */
	public static int getTimeRemaining()
	{
		long seconds = System.currentTimeMillis() / 1000L;
		return TIME_STEP_SECONDS - (int) (seconds % TIME_STEP_SECONDS);
	}

	@Override
	public void run()
	{
		long step = System.currentTimeMillis() / 1000L / TIME_STEP_SECONDS;
		try
		{
			while (!isInterrupted())
			{
				long now = System.currentTimeMillis();
				long currentStep = now / 1000L / TIME_STEP_SECONDS;
				TotpTimerListener l = listener;
				if (currentStep != step)
				{
					step = currentStep;
					if (l != null)
					{
						l.onExpired();
					}
				}
				if (l != null)
				{
					l.onTick(getTimeRemaining());
				}
				// wake at the start of the next second
				Thread.sleep(1000L - now % 1000L);
			}
		}
		catch (InterruptedException e)
		{
			// stopped by the panel
		}
	}
}

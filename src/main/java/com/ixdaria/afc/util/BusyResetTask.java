package com.ixdaria.afc.util;

/**
 * Ends a RetryController's BUSY state: after the busy delay it sets the controller available
 * again, which wakes the callers waiting for it.
 */
class BusyResetTask implements Runnable
{
	private final RetryController controller;

	private final long delayMillis;

	BusyResetTask(RetryController controller, long delayMillis)
	{
		this.controller = controller;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run()
	{
		try
		{
			Thread.sleep(delayMillis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		controller.setAvailable();
	}
}

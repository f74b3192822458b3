package com.ixdaria.sharepoint;

/**
 * Periodically reports the progress of a {@link ProgressOutputStream2}.
 */
class ProgressTask2 extends com.ixdaria.afc.util.PeriodicTask
{
	final ProgressOutputStream2 owner;

	ProgressTask2(ProgressOutputStream2 owner, long interval)
	{
		super(interval);
		this.owner = owner;
	}

	@Override
	public void onInterval()
	{
		// Runs on the reporter thread and reads bytesWritten, which is volatile for this reason.
		owner.reportProgress();
	}
}

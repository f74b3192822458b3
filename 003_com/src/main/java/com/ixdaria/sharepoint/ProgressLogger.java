package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.IntervalTask;

/**
 * This class is a thread used to log the progress of the restore process periodically.
 */
class ProgressLogger extends IntervalTask
{
	final ProgressTracker owner;

	ProgressLogger(ProgressTracker owner, long lValueMonitorInterval)
	{
		super(lValueMonitorInterval);
		this.owner = owner;
	}

	/**
	 * Each time IntervalTask runs this, it logs the owner's progress and ignores updateProgress's
	 * byte and time throttle.
	 */
	@Override
	protected void runTask()
	{
		owner.logProgressNow();
	}
}

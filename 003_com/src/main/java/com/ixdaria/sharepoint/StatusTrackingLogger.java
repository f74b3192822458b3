/*
 * Sets a flag on the shared SpaceFreeUpManager when a warning or error is logged, then passes the
 * event on to CfsLogger; the flags are only set here, never cleared.
 */
package com.ixdaria.sharepoint;

public class StatusTrackingLogger extends CfsLogger
{
	final SpaceFreeUpManager status;

	public StatusTrackingLogger(SpaceFreeUpManager status, AlertMonitor monitor, SpaceFreeUpWorker cfs, String logName)
	{
		super(monitor, cfs, logName);
		this.status = status;
	}

	@Override
	public void onWarn(AppEvent evt)
	{
		status.hasWarning = true;
		super.onWarn(evt);
	}

	@Override
	public void onError(AppEvent evt)
	{
		status.hasError = true;
		super.onError(evt);
	}
}

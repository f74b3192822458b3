/*
 * Sends info, warning and error events from opening a restore index to an AlertMonitor, under a
 * fixed prefix and the "Restore" instance; debug and trace events are dropped. The set argument is
 * not kept.
 */
package com.ixdaria.sharepoint;

class RemoteBdbListener extends DeltaEventAdapter
{
	final AlertMonitor monitor;

	RemoteBdbListener(RestoreSet set, AlertMonitor monitor)
	{
		this.monitor = monitor;
	}

	@Override
	public void onDebug(AppEvent event)
	{
		// do nothing
	}

	@Override
	public void onTrace(AppEvent event)
	{
		// do nothing
	}

	@Override
	public void onInfo(AppEvent event)
	{
		monitor.logInfo("[RestoreSet.createRemoteBDB]", "Restore", event.toString());
	}

	@Override
	public void onWarning(AppEvent event)
	{
		monitor.logWarn("[RestoreSet.createRemoteBDB]", "Restore", event.toString());
	}

	@Override
	public void onError(AppEvent event)
	{
		monitor.logError("[RestoreSet.createRemoteBDB]", "Restore", event.toString());
	}
}

/*
 * Forwards each event, progress, completion, failure and cancel callback unchanged to one
 * BackupTimestamp; the RestoreSet argument is not stored.
 */
package com.ixdaria.sharepoint;

class RestoreEventForwarder extends EventAdapterBase
{
	final BackupTimestamp timestamp;

	RestoreEventForwarder(RestoreSet set, BackupTimestamp timestamp)
	{
		this.timestamp = timestamp;
	}

	@Override
	public void onEvent(AppEvent event)
	{
		timestamp.onEvent(event);
	}

	@Override
	public void onProgress(AppEvent event)
	{
		timestamp.onProgress(event);
	}

	@Override
	public void onComplete(AppEvent event)
	{
		timestamp.onComplete(event);
	}

	@Override
	public void onFailure(AppEvent event)
	{
		timestamp.onFailure(event);
	}

	@Override
	public void onCancel(AppEvent event)
	{
		timestamp.onCancel(event);
	}
}

/*
 * Forwards each dispatched event to the owning RestoreTask's broadcaster as a changed event.
 */
package com.ixdaria.sharepoint;

class LogEventHandler extends com.ixdaria.afc.util.UtilEventAdapter
{
	LogEventHandler(RestoreTask task)
	{
		super();
		this.task = task;
	}

	final RestoreTask task;

	@Override
	public void onEvent(AppEvent e)
	{
		task.eventBroadcaster.fireChanged(e);
	}
}

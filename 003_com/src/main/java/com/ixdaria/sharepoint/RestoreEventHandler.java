/*
 * RestoreTask subscribes this handler to the restore set's cloud event source. Integer progress
 * payloads feed the task's progress tracker. Added, changed, removed and renamed events are
 * re-fired on the task's broadcaster only while task.isCancelled() returns true, which RestoreTask
 * itself always does.
 */
package com.ixdaria.sharepoint;

class RestoreEventHandler extends EventAdapterBase
{
	RestoreEventHandler(RestoreTask task)
	{
		super();
		this.task = task;
	}

	final RestoreTask task;

	/** Records the reported amount in the progress tracker */
	@Override
	public void onProgress(AppEvent e)
	{
		// A payload that is not an Integer throws ClassCastException here.
		int bytes = ((Integer) e.getPayload()).intValue();
		task.progressTracker.recordSample(bytes);
	}

	// Relay restore events after evaluating condition
	@Override
	public void onAdded(AppEvent e)
	{
		if(task.isCancelled())
		{
			task.eventBroadcaster.fireAdded(e);
		}
	}

	@Override
	public void onChanged(AppEvent e)
	{
		if(task.isCancelled())
		{
			task.eventBroadcaster.fireChanged(e);
		}
	}

	@Override
	public void onRemoved(AppEvent e)
	{
		if(task.isCancelled())
		{
			task.eventBroadcaster.fireRemoved(e);
		}
	}

	@Override
	public void onRenamed(AppEvent e)
	{
		if(task.isCancelled())
		{
			task.eventBroadcaster.fireRenamed(e);
		}
	}
}

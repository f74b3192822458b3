package com.ixdaria.afc.cloud;

import com.ixdaria.afc.event.TaskEvent;

/**
 * Listener of a cloud task (a delete of backup data): an entry being deleted, an error, and the
 * task's end with its result. A listener overrides the reports it takes.
 */
public abstract class CloudTaskListener
{
	public void onDeleting(TaskEvent event)
	{
	}

	public void onError(TaskEvent event)
	{
	}

	public void onCompleted(TaskEvent event)
	{
	}
}

package com.ixdaria.sharepoint;

class ProgressEventHandler extends EventAdapterBase
{
	ProgressEventHandler(RestoreTask task)
	{
		super();
		this.task = task;
	}

	final RestoreTask task;

	/** Records the reported amount in the progress tracker */
	@Override
	public void onProgress(AppEvent e)
	{
		// The payload must be an Integer, or this throws ClassCastException.
		int bytes = ((Integer) e.getPayload()).intValue();
		task.progressTracker.recordSample(bytes);
	}
}

/*
 * On a merge error, records the exception message on the owning task, cancels its merger if one
 * exists, and logs a localized error.
 */
package com.ixdaria.sharepoint;

class DeltaMergeErrorListener extends MergeCallbackAdapter
{
	final DeltaMergeTask2 task;

	DeltaMergeErrorListener(DeltaMergeTask2 task)
	{
		this.task = task;
	}

	@Override
	public void onError(EventInfo eventInfo)
	{
		// The payload is cast to Exception, so any other payload type throws here.
		Exception e = (Exception) eventInfo.getPayload();
		this.task.errorMessage = e.getMessage();

		if (this.task.merger != null)
		{
			this.task.merger.cancel();
		}

		this.task.log.logError(ObxResources.resources.getMessage("DELTA_MERGE_ERROR", this.task.backupTask.getCommandInfo().getLocale(), new Object[] { e.getMessage() }));
	}
}

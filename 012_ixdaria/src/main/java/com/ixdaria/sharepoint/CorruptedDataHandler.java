package com.ixdaria.sharepoint;

class CorruptedDataHandler extends EventListenerAdapter {
	final FileRestoreTask restoreTask;

	/**
	 * Creates a new corrupted data handler.
	 */
	CorruptedDataHandler(FileRestoreTask restore_)
	{
		restoreTask = restore_;
	} // end method CorruptedDataHandler(FileRestoreTask restore_)

	/**
	 * Receives a corrupt chunk event.
	 */
	@Override
	public void onEvent(BackupEvent event_)
	{
		Object source = event_.getSource();
		if (source instanceof ErrorEvent)
		{
			ErrorEvent errorEvent = (ErrorEvent) source;
			int iErrorCode = errorEvent.getErrorCode();
			String sSourceName = restoreTask.source.getName();
			restoreTask.manager.logger.error(Messages2.instance.getMessage(
					"MSG_WITH_REASON",
					Messages2.instance.getMessage(
							"RESTORE_IGNORE_CORRUPTED_DATA_MSG",
							restoreTask.job.getDisplayName(),
							new Object[] {
									Integer.valueOf(iErrorCode),
									Long.valueOf(errorEvent.getOffset()),
									Integer.valueOf(errorEvent.getLength()),
									sSourceName }),
					ErrorFormatter.format(errorEvent.getCause())));
		} // end if (source instanceof ErrorEvent)
	} // end method onEvent(BackupEvent event_)
} // end class CorruptedDataHandler

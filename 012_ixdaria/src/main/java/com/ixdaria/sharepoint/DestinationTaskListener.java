package com.ixdaria.sharepoint;

/**
 * Listener for each destination's BackupTimestamp; it is removed in that method's finally, so events
 * after the destination ends are not logged.
 */
class DestinationTaskListener extends BackupEventAdapter
{
	final JobLog log;
	
	final SpaceFreeUpManager manager;
		
	DestinationTaskListener(SpaceFreeUpManager manager, JobLog log)
	{
		this.manager = manager;
		this.log = log;
	}

	@Override
	public void onError(BackupEvent e)
	{
		log.handleError(e);
	}
	
	@Override
	public void onWarning(BackupEvent e)
	{
		log.handleWarning(e);
	}
	
	@Override
	public void onException(BackupEvent e)
	{
		log.handleException(e);
	}
	
	@Override
	public void onMessage(BackupEvent e)
	{
		log.handleMessage(e);
	}
	
	@Override
	public void onDetail(BackupEvent e)
	{
		log.handleDetail(e);
	}
	
	@Override
	public void onStop(BackupEvent e)
	{
		manager.stop();
	}
}

package com.ixdaria.sharepoint;

/**
 * Listener for the whole-set BackupTimestamp; passes events to the job log and turns a stop event
 * into a manager stop.
 */
class BackupSetTaskListener extends BackupEventAdapter
{
	final JobLog log;
	
	final SpaceFreeUpManager manager;
		
	BackupSetTaskListener(SpaceFreeUpManager manager, JobLog log)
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
		// Sets the stop flag and cancels running tasks instead of interrupting any thread.
		manager.stop();
	}
}

package com.ixdaria.obx.core.backup.file;

public class ApprovalTask implements Runnable
{
	final BackupResourceManager manager;
	
	public ApprovalTask(BackupResourceManager brm)
	{
		manager = brm;
	}
	@Override
	public void run()
	{
		manager.log("Approval Task started...");

		try
		{
			// Runs refresh() (one CPU load sample) once a second until it is interrupted (stopApprovalTask; in the 008 BackupResourceManager, cancelScheduler);
			// any other exception ends the task with no log.
			while(true)
			{
				manager.refresh();			
				Thread.sleep(1000);
			}
		}
		catch(InterruptedException e)
		{
			// end approval task
		}
		manager.log("Approval Task ended");
	}

}

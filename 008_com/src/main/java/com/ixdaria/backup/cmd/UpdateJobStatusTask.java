/*
 * Runnable body for UpdateJobStatusThread that keeps a backup job marked as running on the server.
 * It reports "start" right away and then every 30 seconds until stop sets the volatile flag. After
 * that, it sends a single "end" if at least one "start" succeeded.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

class UpdateJobStatusTask implements Runnable
{
	/**
	 * This flag is volatile and is written from another thread through stop.
	 */
	private volatile boolean stopped = false;
	
	protected ObsManagerImpl obsManager;
	protected String loginName;
	protected String password;
	protected String backupSetId;
	protected String jobId;
	protected String jobName;
	
	UpdateJobStatusTask(ObsManagerImpl obsManager, String loginName, String password, String backupSetId, String jobId, String jobName)
	{
		this.obsManager = obsManager;
		this.loginName = loginName;
		this.password = password;
		this.backupSetId = backupSetId;
		this.jobId = jobId;
		this.jobName = jobName;
	}
	
	final void stop()
	{
		stopped = true;
	}
	
	private void reportStatus(String status) throws CloudException
	{
		obsManager.updateJobStatus(loginName, password, backupSetId, status, jobId, jobName);
	}
	
	@Override
	public void run()
	{
		// Records whether any "start" report succeeded. If every attempt failed, no "end" is sent.
		boolean started = false;
		while(!stopped)
		{
			try
			{
				reportStatus("start");
				started = true;
			}
			catch(Exception e)
			{
				if(UpdateJobStatusThread.debugMode)
				{
					System.out.println("Update failed. Error = " + e.getMessage());
				}
			}
			
			try
			{
				// The flag is checked only at the top of the loop. Without an interrupt, a stop
				// can therefore take up to one more 30-second sleep to take effect.
				Thread.sleep(30*1000);
			}
			catch(InterruptedException e)
			{
				if(UpdateJobStatusThread.debugMode)
				{
					System.out.println("Update is interrupted");
				}
			}
		}
		
		// Example: if the first two reports fail and the third succeeds, started is true and "end"
		// is sent once when the loop exits.
		if(started)
		{
			try
			{
				reportStatus("end");
			}
			catch(Exception e)
			{
				if(UpdateJobStatusThread.debugMode)
				{
					System.out.println("Update failed. Error = " + e.getMessage());
				}
			}
		}
	}
}

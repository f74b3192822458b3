package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

/**
 * Reports the backup job as started to the server every 30 seconds until
 * stopped, then reports it as ended.
 */
class UpdateJobStatusTask implements Runnable
{
	protected String jobId;
	protected String backupSetId;
	protected String clientId;
	protected String clientVersion;
	protected String hostName;

	protected ObsManagerImpl obsManager;

	private volatile boolean stopped = false;

	/**
	 * Create a new job status update task.
	 */
	UpdateJobStatusTask(ObsManagerImpl mgr, String sBackupJobId, String sBackupSetId, String sClientId,
		String sClientVersion, String sHostName)
	{
		super();

		this.obsManager = mgr;

		this.jobId = sBackupJobId;
		this.backupSetId = sBackupSetId;
		this.clientId = sClientId;
		this.clientVersion = sClientVersion;
		this.hostName = sHostName;
	}

	final void stop()
	{
		this.stopped = true;
	}

	private void reportStatus(String sStatus)
		throws CloudException2
	{
		this.obsManager.reportJobStatus(this.jobId, this.backupSetId, this.clientId, sStatus, this.clientVersion, this.hostName);
	}

	@Override
	public void run()
	{
		// Records whether any "start" report succeeded, so "end" is sent only for a job the server
		// saw opened.
		boolean isOpen = false;
		while (! this.stopped)
		{
			try
			{
				// Send "start" to OBS.
				this.reportStatus("start");
				isOpen = true;
			}
			catch (Exception e)
			{
				if (UpdateJobStatusThread.debug)
				{
					System.out.println("Update failed. Error = " + e.getMessage());
				}
			}

			try
			{ // Sleep for 30 seconds.
				// 30000 ms is 30 seconds between reports. An interrupt only ends the wait early;
				// the loop runs until stop() has been called.
				Thread.sleep(30000L);
			}
			catch (InterruptedException ie)
			{
				if (UpdateJobStatusThread.debug)
				{
					System.out.println("Update is interrupted");
				}
			}
		}

		if (isOpen)
		{
			try
			{
				// Close the backup job status to OBS.
				this.reportStatus("end");
			}
			catch (Exception e)
			{
				if (UpdateJobStatusThread.debug)
				{
					System.out.println("Update failed. Error = " + e.getMessage());
				}
			}
		}
	}

}

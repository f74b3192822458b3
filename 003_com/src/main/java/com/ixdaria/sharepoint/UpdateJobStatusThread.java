package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

/**
 * Thread that reports the backup job status to the server.
 *
 * Interrupting this thread stops the status updates.
 */
public class UpdateJobStatusThread extends Thread
{
	final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.action.UpdateJobStatusThread.debug"));

	private UpdateJobStatusTask task;

	/**
	 * Create a new job status update Thread. The thread does not start.
	 */
	private UpdateJobStatusThread(UpdateJobStatusTask task)
	{
		super(task, "[UpdateJobStatusThread]");
		this.task = task;
	}

	/**
	 * Interrupt this thread.
	 */
	@Override
	public void interrupt()
	{
		if (this.task != null)
		{
			// The stop flag must be set before interrupting. The interrupt only cuts the sleep
			// short, and without the flag the task's loop would report "start" again.
			this.task.stop();
		}
		super.interrupt();
	}

	//Static methods

	public static UpdateJobStatusThread create(ObsManagerImpl mgr, String sBackupJobId, String sBackupSetId,
		String sClientId, String sClientVersion, String sHostName)
	{
		// The returned thread is not started; the caller must call start().
		return new UpdateJobStatusThread(new UpdateJobStatusTask(mgr, sBackupJobId, sBackupSetId, sClientId,
			sClientVersion, sHostName));
	}

}

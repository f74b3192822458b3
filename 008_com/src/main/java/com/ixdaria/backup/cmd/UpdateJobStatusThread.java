/*
 * Thread wrapper that runs an UpdateJobStatusTask. Instances come only from the static create
 * factory, which does not start the thread, so the caller must call start. Calling interrupt stops
 * the task's reporting loop.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

public class UpdateJobStatusThread extends Thread
{
	/**
	 * Read once when the class loads. Only a system property equal to "true", in any case, turns
	 * on the console messages in UpdateJobStatusTask.
	 */
	static final boolean debugMode = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.action.UpdateJobStatusThread.debug"));

	private UpdateJobStatusTask task;
	
	private UpdateJobStatusThread(UpdateJobStatusTask task)
	{
		super(task, "[UpdateJobStatusThread]");
		
		this.task = task;
	}
	
	@Override
	public void interrupt()
	{
		// The stop flag is set before the interrupt, because the task swallows
		// InterruptedException. With the flag set, the woken sleep leads to loop exit and the
		// final "end" report.
		if(task != null)
		{
			task.stop();
		}
		
		super.interrupt();
	}
	
	public static UpdateJobStatusThread create(ObsManagerImpl oMgr, String loginName, String password, String backupSetID, String jobID, String jobName)
	{
		return new UpdateJobStatusThread(new UpdateJobStatusTask(oMgr, loginName, password, backupSetID, jobID, jobName)); 
	}
}

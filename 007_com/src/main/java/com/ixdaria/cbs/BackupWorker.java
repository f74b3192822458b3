/*
 * Runs on its own thread and feeds the job's break-down queue to the job's break-down executor,
 * sleeping two seconds whenever the queue is not ready or polls nothing. It stops once the job is
 * stopped, or once breakDownQueued is set and no commands are pending. It then waits for the
 * executor to finish this job's work and sets breakDownFinished.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.action.backup.file.BackupFileConfig;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.SubCmdException;

class BackupWorker implements Runnable
{
	final BackupJob2 job;
	
	BackupWorker(BackupJob2 job)
	{
		this.job = job;
	}
	
	@Override
	public void run()
	{
		// keep taking break-down commands until the job stops, or until queuing is done and nothing is pending
		while (!this.job.isStopped() && (!this.job.breakDownQueued || this.job.breakDownQueue.hasPending(this.job)))
		{
			try
			{
				if (!this.job.breakDownQueue.isReady(this.job))
				{
					Thread.sleep(2000L);
					continue;
				}
				SharedBlockSubCmd currBreakDownCmd = this.job.breakDownQueue.poll(this.job);
				if (currBreakDownCmd == null)
				{
					Thread.sleep(2000L);
					continue;
				}
				
				this.job.breakDownExecutor.execute(currBreakDownCmd, "");
			}
			catch (SubCmdException ignored)
			{
			}
			catch (Exception e)
			{
				// A SubCmdException from a command is dropped without logging; any other exception
				// is logged and the loop goes on to the next command.
				this.job.logger.error(ThrowableFormatter.format(e, BackupFileConfig.errorFormat));
			}
		}
		try
		{
			this.job.breakDownExecutor.waitFor((Object) this.job);
		}
		catch (InterruptedException localInterruptedException) { }
		this.job.breakDownFinished = true;
	}
}

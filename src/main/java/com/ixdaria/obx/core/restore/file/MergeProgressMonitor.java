/*
 * A background thread that polls a merge's ProgressOutputStream every five seconds and pushes each
 * new percentage to the progress display. It writes a log line about every three minutes, and when
 * it finishes. It stops once the restore is interrupted, the stream's Sleeper is stopped, or the
 * percentage reaches 100. Any Throwable is swallowed, so an error ends only this thread.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.delta.ProgressOutputStream;
import com.ixdaria.afc.util.Sleeper;

/**
 * Create a progress monitor thread of the current merge task.
 * */
class MergeProgressMonitor extends Thread
{
	/**
	 * Both start at -1, so the first poll counts as a change even at 0 percent.
	 */
	private int lastPercent = -1;
	private int lastStatus = -1;
	final ProgressOutputStream stream;
	final String fileName;
	final MergeRestoreTask task;
	
	MergeProgressMonitor(MergeRestoreTask parent, ProgressOutputStream po, String fileName)
	{
		super();
		this.task = parent;
		this.stream = po;
		this.fileName = fileName;
	}
	
	@Override
	public void run()
	{
		boolean done = false;
		Sleeper sleeper = stream.getProgress();
		long lastTime = System.currentTimeMillis();
		try {
			while (true)
			{
				int percent = stream.getPercent();
				// done is worked out before the updates below, so the final percentage is still
				// reported before the loop exits.
				done = (task.restoreContext.isInterrupted() || sleeper.isStopped() || percent >= 100);
				if (lastPercent != percent)
				{
					lastPercent = percent;
					task.restoreContext.logger.updateProgress(fileName, task.path, lastPercent);
				}
				if (lastStatus != percent)
				{
					long now = System.currentTimeMillis();
					// 180000 ms is three minutes; once done is true, the current percentage is
					// logged at once, unless that same value was already logged.
					if (now - lastTime > 180000L  || done)
					{	
						lastTime = now;
						lastStatus = percent;
						task.restoreContext.logger.logInfo(task.restoreJob.getProcessMessage(fileName, Integer.toString(percent), task.path));
					}
				}
				
				if (done)
					break;
				sleeper.sleep(5000L);
			}
		}
		catch (Throwable t) {}
	}
}

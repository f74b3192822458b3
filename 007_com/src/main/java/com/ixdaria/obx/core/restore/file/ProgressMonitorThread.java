/*
 * Polls a merge output stream's percentage on that stream's own progress timer. Each change is
 * reported to restoreEvent, while log lines are written at most once per interval and always at
 * the end. The loop ends when the restore stops, the timer is interrupted or progress reaches 100,
 * and any throwable ends the thread.
 */
package com.ixdaria.obx.core.restore.file;

class ProgressMonitorThread extends Thread
{
	private int lastProgress = -1;
	private int lastReported = -1;
	final com.ixdaria.afc.delta.ProgressOutputStream writer;
	final String fileName;
	final DeltaMergeTask owner;

	ProgressMonitorThread(DeltaMergeTask owner, com.ixdaria.afc.delta.ProgressOutputStream writer, String fileName)
	{
		this.owner = owner;
		this.writer = writer;
		this.fileName = fileName;
	}

	@Override
	public void run()
	{
		int progress;
		boolean done;
		com.ixdaria.afc.util.IdleTask timer = writer.getProgressThread();
		long lastReportTime = System.currentTimeMillis();
		long t0;

		try
		{
			for (;;)
			{
				progress = writer.getPercent();
				// done is computed before reporting, so the final percentage is still reported and
				// logged on the last pass.
				done = (owner.context.isStopping() || timer.isInterrupted() || progress >= 100);

				if (lastProgress != progress)
				{
					lastProgress = progress;
					owner.context.restoreEvent.report(fileName, owner.jobName, lastProgress);
				}

				if (lastReported != progress)
				{
					t0 = System.currentTimeMillis();
					// Because done bypasses the time check, a final value such as 100 is logged
					// even a few seconds after the previous log line.
					if (t0 - lastReportTime > 180 * 1000 || done)
					{ // 3 minutes
						lastReportTime = t0;
						lastReported = progress;
						String msg = owner.session.getProgressMessage(fileName, Integer.toString(progress), owner.jobName);

						owner.context.restoreEvent.logInfo(msg);
					}
				}

				if (done)
				{
					break;
				}

				timer.sleep(5000);
			}
		}
		catch (Throwable t)
		{
		}
	}
}

/*
 * A background thread polls a merge's ProgressOutputStream every 5 seconds and reports its percent
 * until the merge is done. Each change of percent goes to the progress log at once, while info-log
 * lines are limited to one every three minutes plus a final one. The thread stops when the owner's
 * context reports isRestoreEnabled(), when the stream's idle monitor is stopped, or when the
 * percent reaches 100. It also stops on any throwable.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

/**
 * Monitors the progress of MergeDelta
 */
class MergeProgressThread extends Thread
{
	// -----------------------------------------------------------------
	// Private Constant
	// -----------------------------------------------------------------
	private static final int THREE_MIN = 1000 * 60 * 3;
	// -----------------------------------------------------------------
	// Private Memeber Variable
	// -----------------------------------------------------------------
	private int lastProgress = -1;

	/**
	 * lastReported tracks the info log separately from lastProgress, so that the progress display
	 * can update without writing an info line.
	 */
	private int lastReported = -1;

	final ProgressOutputStream stream;

	final String description; /* processing string */

	final DeltaMergeTask owner;

	// -----------------------------------------------------------------
	// Constructor
	// -----------------------------------------------------------------
	MergeProgressThread(final DeltaMergeTask owner, final ProgressOutputStream out, final String desc)
	{
		this.owner = owner;
		stream = out;
		description = desc;
	}

	// -----------------------------------------------------------------
	// Overridden Method
	// -----------------------------------------------------------------
	@Override
	public void run()
	{
		Idle idle = stream.getIdleMonitor();
		long lastPrintTime = System.currentTimeMillis();

		while (true)
		{
			try
			{
				boolean done = true;
				final int currentProgress = stream.getPercent();
				do
				{
					// The do-while(false) is only a block that can be left with break. done stays
					// true when any one of the three conditions ends the merge.
					if (!owner.context.isRestoreEnabled() && !idle.isStopped() && (currentProgress < 100))
					{
						// Thread is not idle and restore is not cancelled and current progress is less than 100%
						done = false;
						break;
					}
				}
				while (false);

				if (lastProgress != currentProgress)
				{
					lastProgress = currentProgress;
					owner.context.log.progress(description, owner.deltaName, lastProgress);
				}

				if (lastReported != currentProgress)
				{
					long lCurrentTime = System.currentTimeMillis();
					// An info line is written only if more than three minutes have passed since
					// the last one or the loop is finishing. For example, with progress going 10,
					// 20, 30 within three minutes, the progress log gets three updates and the
					// info log gets none.
					if ((lCurrentTime - lastPrintTime > THREE_MIN) || done)
					{
						lastPrintTime = lCurrentTime;
						lastReported = currentProgress;
						final String outputDesc = owner.restoreFileSet.formatMessage(description, Integer.toString(lastReported), owner.deltaName);
						owner.context.log.info(outputDesc);
					}
				}

				if (done)
				{
					break;
				}

				idle.sleep(5 * 1000);
			}
			catch (Throwable ex)
			{
				break;
			}
		}
	}

}

/*
 * Logs progress periodically for the move phase of a backup, running as an ActionTimer with the
 * given interval. The backup task counts files with incrementProcessed and incrementMoved. When
 * RequestGenerator.logMoveProgressInfo is set, it also brackets each get, move and delete with the
 * matching start and stop timer methods. Each tick turns these counters into log and info events
 * on the task's backup set event, and stop forces one final report unless the last one already
 * showed the full total.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.ActionTimer;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.obx.core.ObxResources;

class MoveProgressTask extends ActionTimer
{
	/**
	 * Time of the last info-level report; it stays zero until the first timed tick sets it.
	 */
	private long lastLogTime = 0;
	
	// Last logged processed file count.
	private int lastLoggedCount = 0;
	
	// Total file need to move.
	private int totalCount;
	
	// Number of processed files.
	private int processedCount = 0;
	
	// Number of moved files.
	private int movedCount = 0;
	
	/**
	 * Accumulated milliseconds and call counts per operation, kept only while logMoveProgressInfo
	 * is on.
	 */
	private long totalGetTime = 0;
	private long totalDeleteTime = 0;
	private long totalMoveTime = 0;
	
	private long getCount = 0;
	private long moveCount = 0;
	private long deleteCount = 0;
	
	/**
	 * Start time of the operation currently being timed; each start must come before its matching
	 * stop, or the elapsed time is measured from an old value.
	 */
	private long getStart = 0;
	private long moveStart = 0;
	private long deleteStart = 0;
	
	private String description;
	
	LogEvent logEvent = new LogEvent();
	
	final RequestGenerator backupTask;
	
	MoveProgressTask(RequestGenerator backupTask, int totalCount, long interval, String description)
	{
		super(interval);
		this.backupTask = backupTask;
		this.totalCount = totalCount;
		this.description = description;
		reset();
	}
	
	@Override
	protected void reset()
	{
		// A fresh LogEvent with empty detail and code -1 carries every progress message this timer
		// fires.
		logEvent = new LogEvent();
		logEvent.detail = "";
		logEvent.code = -1;
	}
	
	final void incrementProcessed()
	{
		processedCount++;
	}
	
	final void incrementMoved()
	{
		movedCount++;
	}

	private String buildMessage(int processedCount) 
	{
    	String strCount = "(" + processedCount + "/" + totalCount + ")";
		return ObxResources.bundle.getMessage
				( "BS_GENERAL_MSG"
				, backupTask.backupContext.getLocale()
				, new Object[]
				   {
						 description
						,strCount
				   }
				);
	}

	/**
	 * 
	 * @param logAll
	 * 			true to log progress regardless of the display interval.
	 * 			false to log progress depends on the display interval.
	 */
	private void logProgress(boolean logAll) 
	{		
		// Reading the counter once keeps the message and lastLoggedCount at the same value.
		int processed = processedCount;
		
		String message = buildMessage(processed);
		
		logEvent.message = message;
		// Every call fires the plain log event, whatever the interval check below decides.
		backupTask.bsEvent.fireLogBackup(logEvent);
		
		// The first timed call only starts the clock, so the first info report comes one log
		// duration later.
		if (!logAll && lastLogTime <= 0)
		{
			lastLogTime = System.currentTimeMillis();
			return;
		}
		
		// If lastLogTime is T, a tick before T plus moveProgressInterval_logDuration returns here.
		// The first tick at or after that time reports and moves lastLogTime forward.
		if (!logAll && (System.currentTimeMillis() - lastLogTime < RequestGenerator.moveProgressInterval_logDuration))
		{
			return;
		}
		
		lastLogTime = System.currentTimeMillis();
		
		backupTask.bsEvent.fireInfoEvent(new InfoMessage(message, true, false));
		
		// Display 'move' progress in out file.
		String debugMsg = "[parseMove] Moved files=" + movedCount;
		
		backupTask.bsEvent.fireHideInfoEvent(debugMsg);

		if ( RequestGenerator.logMoveProgressInfo )
		{
			StringBuilder sb = new StringBuilder();

			sb.append("[parseMove]");
			sb.append(" Move info:");
			sb.append(" lTotalGetTime=").append(totalGetTime);
			sb.append(" lGetCount=").append(getCount);
			sb.append(" lTotalMoveActionTime=").append(totalMoveTime);
			sb.append(" lMoveActionCount=").append(moveCount);
			sb.append(" lTotalMoveActionTime=").append(totalDeleteTime);
			sb.append(" lDeleteCount=").append(deleteCount);

			backupTask.bsEvent.fireHideInfoEvent(sb.toString());
		}
		
		// Recorded so that stop can tell whether the final count was already reported.
		lastLoggedCount = processed;

		if (com.ixdaria.obx.core.backup.hotUpload.HotUploadTask.MOVE_DEBUG)
		{
			DebugLog.writeDebug("[RequestGenerator] [parseMove] " + message);
		}
	}

	@Override
	public void doAction()
	{
		logProgress(false);
	}
	
	@Override
	public void stop()
	{
		// With totalCount 10 and the last report showing 7, stop forces a report of the current
		// count before the timer stops. If the last report already showed 10, it is skipped.
		if (lastLoggedCount != totalCount)
		{
			logProgress(true);
		}
		
		super.stop();
	}

	final void startGetTimer() 
	{
		// When move info logging is off, the timers record nothing, so the totals stay zero.
		if ( !RequestGenerator.logMoveProgressInfo) return;
		
		getStart = System.currentTimeMillis();
	}

	final void stopGetTimer() 
	{
		if ( !RequestGenerator.logMoveProgressInfo) return;
		
		totalGetTime += (System.currentTimeMillis() - getStart);
		getCount ++;
	}
	
	final void startMoveTimer() 
	{
		if ( !RequestGenerator.logMoveProgressInfo) return;

		moveStart = System.currentTimeMillis();
	}

	final void stopMoveTimer() 
	{
		if ( !RequestGenerator.logMoveProgressInfo) return;

		totalMoveTime += (System.currentTimeMillis() - moveStart);
		moveCount ++;
	}
	
	final void startDeleteTimer() 
	{
		if ( !RequestGenerator.logMoveProgressInfo) return;
		
		deleteStart = System.currentTimeMillis();
	}

	final void stopDeleteTimer() 
	{
		if ( !RequestGenerator.logMoveProgressInfo) return;
		
		totalDeleteTime += (System.currentTimeMillis() - deleteStart);
		deleteCount ++;
	}
}

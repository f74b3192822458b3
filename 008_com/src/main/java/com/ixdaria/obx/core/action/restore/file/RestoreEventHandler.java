package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.ProgressUpdate;
import com.ixdaria.backup.cmd.RestoreEventAdapter;
import com.ixdaria.backup.cmd.SummaryRecord;
import com.ixdaria.obx.rpt.AbstractReport$Status;

/**
 * Handles the log events of a restore and passes them on to the report logger,
 * the summary log and the restore job.
 */
class RestoreEventHandler extends RestoreEventAdapter
{
	/**
	 * The command whose logger, options, job and status every handler here reads or updates.
	 */
	final RestoreDestinationCmd restoreCmd;

	RestoreEventHandler(RestoreDestinationCmd restoreCmd)
	{
		super();
		this.restoreCmd = restoreCmd;
	}

	/**
	 * Adds the summary to the restore log.
	 * 
	 * @param summary record which contains information of a restore progress.
	 * 
	 * @see SummaryRecord
	 */
	private void addSummary(SummaryRecord summary)
	{
		// With logging disabled, summaries are dropped, while the handlers still write to the
		// report logger.
		if (!restoreCmd.options.isLogEnabled())
		{
			return;
		}

		// The job info is attached before the summary is turned into text, so the logged line
		// includes it.
		summary.setJobInfo(restoreCmd.restoreJob.context.getJobInfo());
		restoreCmd.logger.logSummary(summary.toString());
	}

	/**
	 * Add summary note.
	 * 
	 * @param type
	 * @param message
	 */
	private void addSummaryNote(String type, String message)
	{
		SummaryRecord summary = new SummaryRecord(type);

		// A note is a summary with one entry whose counts and totals are all zero.
		summary.addEntry(message, 0L, 0L, 0L);
		summary.setTotals(0L, 0L);

		addSummary(summary);
	}

	/**
	 * <p><b>Hide</b> event.<br>
	 * 
	 * If its message is a <code>SummaryRecord</code>, it is added as it is to the summary,
	 * otherwise its text is added as a summary note.
	 * </p>
	 */
	@Override
	public void handleHide(LogMessage2 event)
	{
		// An InfoMessage wrapper is unwrapped to its payload and supplies the log and cache flags.
		// Any other content is both logged and cached.
		Object o = event.getContent();
		boolean toLog = true;
		boolean toCache = true;
		if (o instanceof InfoMessage)
		{
			InfoMessage msg = (InfoMessage) o;
			toLog = msg.isLog();
			toCache = msg.isCache();
			o = msg.getPayload();
		}

		// Null content or a null payload throws NullPointerException here.
		String message = o.toString();

		if (DebugLog.enabled) DebugLog.print("Hide", message);
		if (toLog)
		{
			restoreCmd.logger.logHide(message);
		}
		if (toCache)
		{
			if (o instanceof SummaryRecord)
			{
				addSummary((SummaryRecord) o);
			}
			else
			{
				addSummaryNote("hide", message);
			}
		}
	}

	/**
	 * <p><b>Info</b> event.<br>
	 * 
	 * If its message is a <code>SummaryRecord</code>, it is added as it is to the summary,
	 * otherwise its text is added as a summary note.
	 * </p>
	 */
	@Override
	public void handleInfo(LogMessage2 event)
	{
		Object o = event.getContent();
		boolean toLog = true;
		boolean toCache = true;
		if (o instanceof InfoMessage)
		{
			InfoMessage msg = (InfoMessage) o;
			toLog = msg.isLog();
			toCache = msg.isCache();
			o = msg.getPayload();
		}

		String message = o.toString();

		if (DebugLog.enabled) DebugLog.print("Info", message);
		if (toLog)
		{
			restoreCmd.logger.logInfo(message);
		}
		if (toCache)
		{
			if (o instanceof SummaryRecord)
			{
				addSummary((SummaryRecord) o);
			}
			else
			{
				addSummaryNote("info", message);
			}
		}
		// Only the info, warn and error handlers add to the job log. Hide events do not.
		if (restoreCmd.options.isLogEnabled())
		{
			restoreCmd.restoreJob.addLog("info", message);
		}
	}

	/**
	 * <p><b>Warn</b> event.<br>
	 * 
	 * If its message is a <code>SummaryRecord</code>, it is added as it is to the summary,
	 * otherwise its text is added as a summary note. The restore is marked as completed with warning.
	 * </p>
	 */
	@Override
	public void handleWarn(LogMessage2 event)
	{
		Object o = event.getContent();
		boolean toLog = true;
		boolean toCache = true;
		if (o instanceof InfoMessage)
		{
			InfoMessage msg = (InfoMessage) o;
			toLog = msg.isLog();
			toCache = msg.isCache();
			o = msg.getPayload();
		}

		String message = o.toString();

		if (DebugLog.enabled) DebugLog.print("Warn", message);
		if (toLog)
		{
			restoreCmd.logger.logWarn(message);
		}
		if (toCache)
		{
			if (o instanceof SummaryRecord)
			{
				addSummary((SummaryRecord) o);
			}
			else
			{
				addSummaryNote("warn", message);
			}
		}
		if (restoreCmd.options.isLogEnabled())
		{
			restoreCmd.restoreJob.addLog("warn", message);
		}
		// Every warning sets this status again. What happens when a status is already set is
		// decided by updateStatus.
		restoreCmd.updateStatus(AbstractReport$Status.COMPLETED_WITH_WARNING, "RESTORE_STOP_SUCCESS_WITH_WARNING");
	}

	/**
	 * <p><b>Error</b> event.<br>
	 * 
	 * If its message is a <code>SummaryRecord</code>, it is added as it is to the summary,
	 * otherwise its text is added as a summary note. The restore is marked as completed with error
	 * and the first error message is kept.
	 * </p>
	 */
	@Override
	public void handleError(LogMessage2 event)
	{
		Object o = event.getContent();
		boolean toLog = true;
		boolean toCache = true;
		// Only error events read a stop flag. Without an InfoMessage wrapper the error is always
		// eligible for reporting.
		boolean bStopBackup2 = true;
		if (o instanceof InfoMessage)
		{
			InfoMessage msg = (InfoMessage) o;
			toLog = msg.isLog();
			toCache = msg.isCache();
			bStopBackup2 = msg.isStop();
			o = msg.getPayload();
		}

		// An exception contributes only its message text, not its class or stack trace.
		String message = o instanceof Exception ? ((Exception) o).getMessage() : o.toString();

		
		if (DebugLog.enabled) DebugLog.print("Error", message);
		if (toLog)
		{
			restoreCmd.logger.logError(message);
		}
		if (toCache)
		{
			if (o instanceof SummaryRecord)
			{
				addSummary((SummaryRecord) o);
			}
			else
			{
				addSummaryNote("erro", message);
			}
		}
		if (restoreCmd.options.isLogEnabled())
		{
			restoreCmd.restoreJob.addLog("error", message);
			// The job is aborted on an error that asks to stop, but only when logging is enabled.
			if (bStopBackup2) restoreCmd.restoreJob.abort();

			// Reported only when the stop flag is set and the logger exists and has not stopped.
			if (bStopBackup2 && restoreCmd.logger != null && !restoreCmd.logger.isStopped())
			{
				restoreCmd.reportError(message, restoreCmd.restoreJob.context.getJobInfo());
			}
		}
		restoreCmd.updateStatus(AbstractReport$Status.COMPLETED_WITH_ERROR, "RESTORE_STOP_SUCCESS_WITH_ERROR");
		// Only the first error message is kept. Later errors leave it unchanged.
		if ("".equals(restoreCmd.errorMessage))
			restoreCmd.errorMessage = message;
	}

	/**
	 * <p><b>Stop By Error</b> event.</p>
	 */
	@Override
	public void handleStopByError(LogMessage2 event)
	{
		// The stop view is shown only when updateStatus returns true and the event is not null.
		// The progress message is cleared either way.
		if (restoreCmd.updateStatus(AbstractReport$Status.INTERRUPTED_WITH_ERROR, "RESTORE_STOP_BY_ERROR"))
			if (event != null)
				restoreCmd.restoreJob.statusView.showStopByError(event);
		restoreCmd.restoreJob.progressLog.setMessage("");
	}

	/**
	 * <p><b>Stop By User</b> event.</p>
	 */
	@Override
	public void handleStopByUser(LogMessage2 event)
	{
		restoreCmd.updateStatus(AbstractReport$Status.INTERRUPTED, "RESTORE_STOP_BY_USER");
		restoreCmd.restoreJob.progressLog.setMessage("");
		// Unlike an error stop or an interrupt, a user stop also calls stopRestore.
		restoreCmd.stopRestore();
	}

	/**
	 * <p><b>Interrupt</b> event.</p>
	 */
	@Override
	public void handleInterrupt(LogMessage2 event)
	{
		if (restoreCmd.updateStatus(AbstractReport$Status.INTERRUPTED, "STOP_RESTORE"))
			if (event != null)
				restoreCmd.restoreJob.statusView.showInterrupted(event);
		restoreCmd.restoreJob.progressLog.setMessage("");
	}

	/**
	 * <p><b>Progress</b> event.</p>
	 */
	@Override
	public void handleProgress(LogMessage2 event)
	{
		Object o = event.getContent();
		// Content that is not a ProgressUpdate is ignored without notice.
		if (!(o instanceof ProgressUpdate))
		{
			return;
		}
		ProgressUpdate vcls = (ProgressUpdate) o;
		if (restoreCmd.options.isLogEnabled())
		{
			restoreCmd.restoreJob.updateProgress(vcls.getCurrent(), vcls.getTotal());
		}
	}

	/**
	 * Sets the job's current file id from Long content. Any other content is ignored.
	 */
	@Override
	public void handleFileId(LogMessage2 event)
	{
		Object o = event.getContent();
		if (!(o instanceof Long))
		{
			return;
		}
		long fileId = ((Long) o).longValue();
		if (restoreCmd.options.isLogEnabled())
		{
			restoreCmd.restoreJob.setFileId(fileId);
		}
	}

}

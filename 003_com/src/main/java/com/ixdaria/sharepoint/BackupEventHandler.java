/*
 * Routes a backup job's events into its job log, summary log, status log, status and statistics.
 * Info, warning and error events share helpers that unwrap a LogMessage payload to choose the
 * target logs. The helpers prefix the line with a path name through formatLogLine, and for
 * supported sets they update the backup stats. Stop-type events close the file set, set an
 * interrupted status and wake the job's idle wait. Progress, file-update and item-count events
 * feed the status log and backupFileContext. Most handlers are synchronized on this handler
 * object, so their updates to the shared job state do not interleave.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.LogMessage;

// Handles the backup job events: writes them to the job log, the summary log and the status log
public class BackupEventHandler extends DeltaEventAdapter
{
	/**
	 * The command whose loggers, status, stats and file context every handler writes to; it is
	 * fixed at construction.
	 */
	final AbstractBackupSetCmd job;

	public BackupEventHandler(AbstractBackupSetCmd job)
	{
		this.job = job;
	}

	/**
	 * Reads jobLogger from the job on each call instead of caching it.
	 */
	public FileLogger getLog()
	{
		return job.jobLogger;
	}

	/**
	 * Plain messages and notices take exactly the info path.
	 */
	@Override
	public void onMessage(AppEvent event)
	{
		onInfo(event);
	}

	@Override
	public void onNotice(AppEvent event)
	{
		onInfo(event);
	}

	/**
	 * Failures take the error path, including the change to completed-with-error status.
	 */
	@Override
	public void onFailure(AppEvent event)
	{
		onError(event);
	}

	/**
	 * Builds "[path] " plus the job's message suffix plus the event text. For example, path
	 * "Docs", suffix "S1 " and text "done" give "[Docs] S1 done". An empty path name yields an
	 * empty line, which then goes to every log call that uses it.
	 */
	private String formatLogLine(String eventString, String trimmedPathName)
	{
		if ("".equals(trimmedPathName))
			return "";

		String newLine = "[" + trimmedPathName + "] " + job.getMessageSuffix() + eventString;
		return newLine;
	}

	private void writeLogEntry(SummaryEntry entry, String trimmedPathName)
	{
		// Summary lines are written only for supported sets; for other sets they are dropped
		// without notice.
		if (!job.cmdInfo.isSupportedSet())
		{
			return;
		}

		job.jobLogger.writeSummary(formatLogLine(entry.toString(), trimmedPathName));
	}

	private void writeSummaryEntry(String logType, String eventString, String trimmedPathName)
	{
		SummaryEntry entry = new SummaryEntry(logType);
		// A synthesized entry carries only the text, with zeroed counters and empty extra info.
		entry.setMessage(eventString, 0L, 0L, 0L);
		entry.setExtraInfo("", "");
		writeLogEntry(entry, trimmedPathName);
	}

	// log in the job log with the path name of the status log
	@Override
	public synchronized void onLog(AppEvent event)
	{
		logEvent(event, job.statusLogger.getTrimmedPathName());
	}

	private void logEvent(AppEvent event, String trimmedName)
	{
		event.getPayload();
		String eventString = formatLogLine(event.toString(), trimmedName);
		job.jobLogger.log(eventString);
	}

	// log as info with the path name of the status log
	@Override
	public synchronized void onInfo(AppEvent event)
	{
		logInfoEvent(event, job.statusLogger.getTrimmedPathName());
	}

	private void logInfoEvent(AppEvent event, String trimmedName)
	{
		// A LogMessage wrapper sets which logs receive the line and is then replaced by its
		// content, so the type checks below see the inner object.
		Object payload = event.getPayload();
		boolean bFileLog = true;
		boolean bSummaryLog = true;
		if (payload instanceof LogMessage)
		{
			LogMessage lm = (LogMessage) payload;
			bFileLog = lm.isFileLog();
			bSummaryLog = lm.isSummaryLog();
			payload = lm.getContent();
		}

		String eventString = event.toString();
		// A ValuedItem payload becomes the localized duplicated-shared-block message, built from
		// its name, value and size.
		if (payload instanceof ValuedItem)
		{
			ValuedItem vi = (ValuedItem) payload;
			eventString = ObxResources.resources.getMessage("DUPLICATED_SHARED_BLOCK_FOUND", job.cmdInfo.getLocale(), new Object[] {
					vi.getName(), vi.getValue(), Long.valueOf(vi.getSize())});
		}
		String newLine = formatLogLine(eventString, trimmedName);
		// Without a job logger, neither the file log nor the summary log is written, but the
		// backup stats below still update.
		if (job.jobLogger != null)
		{
			if (bFileLog)
			{
				job.jobLogger.info(newLine);
			}
			if (bSummaryLog)
			{
				// A SummaryEntry payload is written as it is; any other payload gets an info entry
				// made from the event text.
				if ((payload instanceof SummaryEntry))
				{
					writeLogEntry((SummaryEntry) payload, trimmedName);
				}
				else
				{
					writeSummaryEntry("info", eventString, trimmedName);
				}
			}
		}
		if (job.cmdInfo.isSupportedSet())
		{
			job.updateBackupStats("info", newLine);
		}
	}

	@Override
	public synchronized void onWarning(AppEvent event)
	{
		String newLine = logWarningEvent(event, job.statusLogger.getTrimmedPathName());
		// The line joins the status logger's path list with index -1 and an empty description, the
		// same shape used for errors and snapshot lines.
		PathInfo info = new PathInfo();
		info.name = newLine;
		info.description = "";
		info.index = -1;
		job.statusLogger.addPathInfo(info);

		job.setStatus(BackupStatus.COMPLETED_WITH_WARNING, "BS_STOP_SUCCESS_WITH_WARNING");
		if (job.cmdInfo.isSupportedSet())
		{
			job.updateBackupStats("warn", newLine);
		}
	}

	private String logWarningEvent(AppEvent event, String trimmedName)
	{
		Object payload = event.getPayload();
		boolean bFileLog = true;
		boolean bSummaryLog = true;
		boolean bBackupLog = true;

		if (payload instanceof LogMessage)
		{
			LogMessage lm = (LogMessage) payload;
			bFileLog = lm.isFileLog();
			bSummaryLog = lm.isSummaryLog();
			bBackupLog = lm.isBackupLog();
			payload = lm.getContent();
		}

		// Warnings always use the event's own text, whereas errors take the message of an
		// Exception payload.
		String eventString = event.toString();
		String newLine = formatLogLine(eventString, trimmedName);

		if (job.jobLogger != null)
		{
			if (bFileLog)
			{
				job.jobLogger.warn(newLine);
			}
			if (bSummaryLog)
			{
				if ((payload instanceof SummaryEntry))
				{
					writeLogEntry((SummaryEntry) payload, trimmedName);
				}
				else
				{
					writeSummaryEntry("warn", eventString, trimmedName);
				}
			}

		}

		// The backup warning record needs a supported set, the backup-log flag and a job logger
		// that is present and not closed.
		if (job.cmdInfo.isSupportedSet() && bBackupLog && job.jobLogger != null && !job.jobLogger.isClosed())
		{
			job.logBackupWarning(eventString, trimmedName);
		}

		return newLine;
	}

	@Override
	public synchronized void onError(AppEvent event)
	{
		String newLine = logErrorEvent(event, job.statusLogger.getTrimmedPathName());
		PathInfo info = new PathInfo();
		info.name = newLine;
		info.description = "";
		info.index = -1;
		job.statusLogger.addPathInfo(info);

		job.setStatus(BackupStatus.COMPLETED_WITH_ERROR, "BS_STOP_SUCCESS_WITH_ERROR");
		if (job.cmdInfo.isSupportedSet())
		{
			job.updateBackupStats("error", newLine);
		}

		// Only the first error line becomes statusText; later errors leave it as it is.
		if ("".equals(job.statusText))
			job.statusText = newLine;
	}

	private String logErrorEvent(AppEvent event, String trimmedName)
	{
		Object payload = event.getPayload();
		boolean bFileLog = true;
		boolean bSummaryLog = true;
		boolean bBackupLog = true;

		if (payload instanceof LogMessage)
		{
			LogMessage lm = (LogMessage) payload;
			bFileLog = lm.isFileLog();
			bSummaryLog = lm.isSummaryLog();
			bBackupLog = lm.isBackupLog();
			payload = lm.getContent();
		}

		// An Exception payload, after any LogMessage unwrapping, supplies its message in place of
		// the event text.
		String eventString = payload instanceof Exception ? ((Exception) payload).getMessage() : event.toString();
		String newLine = formatLogLine(eventString, trimmedName);
		if (job.jobLogger != null)
		{
			if (bFileLog)
			{
				job.jobLogger.error(newLine);
			}
			if (bSummaryLog)
			{
				if ((payload instanceof SummaryEntry))
				{
					writeLogEntry((SummaryEntry) payload, trimmedName);
				}
				else
				{
					writeSummaryEntry("erro", eventString, trimmedName);
				}
			}
		}
		if (job.cmdInfo.isSupportedSet() && bBackupLog && job.jobLogger != null && !job.jobLogger.isClosed())
		{
			job.logBackupError(eventString, trimmedName);
		}

		return newLine;
	}

	@Override
	public synchronized void onStopByUser(AppEvent event)
	{
		// The file set is closed before the status changes, and idle is woken only after the
		// status is set.
		job.closeFileSet();
		job.setStatus(BackupStatus.INTERRUPTED, "BS_STOP_BY_USER");
		job.idle.wakeUp();
	}

	@Override
	public synchronized void onQuotaExceeded(AppEvent event)
	{
		job.closeFileSet();
		// With no open job logger, the handler returns without changing the status or waking idle.
		if (job.jobLogger == null || job.jobLogger.isClosed())
		{
			return;
		}
		Object payload = event.getPayload();
		String reasonKey = "BS_STOP_BY_QUOTA_EXCEEDED";
		// A QuotaExceededInfo payload supplies its own reason key in place of the default key.
		if ((payload instanceof QuotaExceededInfo))
		{
			QuotaExceededInfo qes = (QuotaExceededInfo) payload;
			reasonKey = qes.getReasonKey();
		}
		// The payload is written to the status log only when setStatus returns true.
		if (job.setStatus(BackupStatus.INTERRUPTED_WITH_ERROR, reasonKey))
		{
			job.statusLogger.logError(event.getPayload().toString());
		}
		job.idle.wakeUp();
	}

	@Override
	public synchronized void onModuleQuotaExceeded(AppEvent event)
	{
		job.closeFileSet();
		job.setStatus(BackupStatus.INTERRUPTED_WITH_ERROR, "BS_STOP_BY_MODULE_QUOTA_EXCEEDED");
		job.idle.wakeUp();
	}

	@Override
	public synchronized void onStillRunning(AppEvent event)
	{
		job.closeFileSet();
		if (job.setStatus(BackupStatus.INTERRUPTED, "BS_STILL_RUNNING"))
		{
			job.statusLogger.logStatus(event.toString());
		}
		job.idle.wakeUp();
	}

	@Override
	public synchronized void onSnapshotStart(AppEvent event)
	{
		String line = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", job.cmdInfo.getLocale(), new Object[] {
				ObxResources.resources.getMessage("SC_SNAPSHOT_START", job.cmdInfo.getLocale())});
		PathInfo info = new PathInfo();
		info.name = line;
		info.description = "";
		info.index = -1;
		job.statusLogger.addPathInfo(info);
		job.showMessage((Object) line);
	}

	@Override
	public synchronized void onSnapshotCreated(AppEvent event)
	{
		String line = ObxResources.resources.getMessage("SC_SNAPSHOT_CREATED", job.cmdInfo.getLocale());
		PathInfo info = new PathInfo();
		info.name = line;
		info.description = "";
		info.index = -1;
		job.statusLogger.addPathInfo(info);
		job.showMessage((Object) line);
	}

	@Override
	public synchronized void onStopByError(AppEvent event)
	{
		job.closeFileSet();
		if (job.jobLogger == null || job.jobLogger.isClosed())
		{
			return;
		}
		if (job.setStatus(BackupStatus.INTERRUPTED_WITH_ERROR, "BS_STOP_BY_ERROR"))
		{
			job.statusLogger.logError(event);
		}
		job.idle.wakeUp();
	}

	@Override
	public synchronized void onStopByWarning(AppEvent event)
	{
		job.closeFileSet();
		if (job.jobLogger == null || job.jobLogger.isClosed())
		{
			return;
		}
		if (job.setStatus(BackupStatus.INTERRUPTED_WITH_WARNING, "BS_STOP_BY_WARNING"))
		{
			job.statusLogger.logWarning(event);
		}
		job.idle.wakeUp();
	}

	@Override
	public synchronized void onBackupSkipped(AppEvent event)
	{
		job.closeFileSet();
		if (job.setStatus(BackupStatus.INTERRUPTED, "BACKUP_SKIPPED"))
		{
			job.statusLogger.logStatus(event.toString());
		}
		job.idle.wakeUp();
		// When the scheduler is enabled, the status description is also printed to standard
		// output.
		if (BaseCommand.schedulerEnabled)
		{
			System.out.println(job.getStatusCopy().describe());
		}
	}

	// log with "-" as path name
	@Override
	public synchronized void onGeneralLog(AppEvent event)
	{
		logEvent(event, "-");
	}

	// log with "-" as path name
	@Override
	public synchronized void onGeneralInfo(AppEvent event)
	{
		logInfoEvent(event, "-");
	}

	// log with "-" as path name
	@Override
	public synchronized void onGeneralWarning(AppEvent event)
	{
		String line = logWarningEvent(event, "-");
		PathInfo info = new PathInfo();
		info.name = line;
		info.description = "";
		info.index = -1;
		job.statusLogger.addPathInfo(info);
		// General warnings set the status on sourceKeyStore rather than on the job itself.
		job.sourceKeyStore.setStatus(BackupStatus.COMPLETED_WITH_WARNING, "BS_STOP_SUCCESS_WITH_WARNING");
		if (job.cmdInfo.isSupportedSet())
		{
			job.updateBackupStats("warn", line);
		}
	}

	// log with "-" as path name
	@Override
	public synchronized void onGeneralError(AppEvent event)
	{
		String line = logErrorEvent(event, "-");
		PathInfo info = new PathInfo();
		info.name = line;
		info.description = "";
		info.index = -1;
		job.statusLogger.addPathInfo(info);
		// General errors likewise set the status on sourceKeyStore, and unlike onError they leave
		// statusText untouched.
		job.sourceKeyStore.setStatus(BackupStatus.COMPLETED_WITH_ERROR, "BS_STOP_SUCCESS_WITH_ERROR");
		if (job.cmdInfo.isSupportedSet())
		{
			job.updateBackupStats("error", line);
		}
	}

	// Writes the progress of a file to the status log
	@Override
	public synchronized void onProgress(AppEvent event)
	{
		Object payload = event.getPayload();
		if (!(payload instanceof ProgressInfo))
			return;

		ProgressInfo ob = (ProgressInfo) payload;

		String pathName = ob.getPathName();
		int progress = ob.getProgress();
		String message = ob.getMessage();
		String localFullPath = ob.getLocalPath();

		String prefix = "[" + pathName + "]";
		String line;
		// There are three formats. A non-empty local path gives a local-copy message; otherwise a
		// progress other than -1 gives a percentage message; otherwise only the message is used.
		// For example, progress 40 with an empty local path uses BS_GENERAL_PROCESS_SMSG with 40.
		if (!"".equals(localFullPath))
		{
			String localCopy = ObxResources.resources.getMessage("BS_GENERAL_LOCAL_COPY", job.cmdInfo.getLocale(), new Object[] {
					message, localFullPath});
			line = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", job.cmdInfo.getLocale(), new Object[] {
					prefix, localCopy});
		}
		else if (progress != -1)
		{
			line = ObxResources.resources.getMessage("BS_GENERAL_PROCESS_SMSG", job.cmdInfo.getLocale(), new Object[] {
					prefix, Integer.valueOf(progress), message});
		}
		else
		{
			line = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", job.cmdInfo.getLocale(), new Object[] {
					prefix, message});
		}
		// Both flags are set when the watchdog has fired, or when an item already logged to the
		// summary reaches 100. The watchdog is then reset and the item is marked as logged.
		if ((job.watchdog.isTriggered()) || ((ob.summaryLogged) && (ob.progress == 100)))
		{
			job.statusLogger.logStatus(new LogMessage(line, true, true));
			ob.summaryLogged = true;
			job.watchdog.setTriggered(false);
		}
		else
		{
			job.statusLogger.logStatus(new LogMessage(line, true, false));
		}

		if (job.cmdInfo.isSupportedSet())
		{
			job.backupFileContext.updateProgress(message, progress, pathName, ob.getContext());
		}
	}

	@Override
	public void onFileUpdate(AppEvent event)
	{
		// Unlike onProgress, this handler is not synchronized; payloads that are not a FileRecord,
		// and empty path names, are ignored.
		Object payload = event.getPayload();
		if (!(payload instanceof FileRecord))
			return;
		FileRecord wob = (FileRecord) payload;
		if (job.cmdInfo.isSupportedSet())
		{
			String newPathname = wob.getPathName();
			if (!"".equals(newPathname))
				job.backupFileContext.updateFile(newPathname, wob.getDetail(), wob.getContext());
		}
	}

	// Passes the item count of the backup set to the backup file context
	@Override
	public void onItemCount(AppEvent event)
	{
		Object payload = event.getPayload();
		// Only a Long payload counts, and it is passed on as the total item count.
		if (!(payload instanceof Long))
			return;
		long accItems = ((Long) payload).longValue();
		if (job.cmdInfo.isSupportedSet())
		{
			job.backupFileContext.setTotalItems(accItems);
		}
	}
}

package com.ixdaria.backup.cmd;

/**
 * A ReportListener that reduces the restore report to the three ends a download loop watches
 * (HyperVRestoreDisk): onCancelled for a cancel, and for the end of the run (ReportLogger.fireStop)
 * onStopped when the message is empty (a normal or user stop) or onFailed when it carries the
 * error text (RestoreContext.setError). Like the AWT adapters, every event is ignored unless a
 * subclass overrides its hook.
 */
public abstract class RestoreEventAdapter implements ReportListener
{
	public void onCancelled(LogMessage2 message)
	{
	}

	public void onFailed(LogMessage2 message)
	{
	}

	public void onStopped(LogMessage2 message)
	{
	}

	@Override
	public void onCancel(LogMessage2 message)
	{
		onCancelled(message);
	}

	@Override
	public void onEnd(LogMessage2 message)
	{
		Object reason = message != null ? message.getData() : null;
		if (reason == null || "".equals(reason.toString()))
			onStopped(message);
		else
			onFailed(message);
	}

	// the other events of the report do not concern the end of the run
	@Override public void onStart(LogMessage2 m) {}
	@Override public void onHideInfo(LogMessage2 m) {}
	@Override public void onInfo(LogMessage2 m) {}
	@Override public void onWarn(LogMessage2 m) {}
	@Override public void onError(LogMessage2 m) {}
	@Override public void onFileStart(LogMessage2 m) {}
	@Override public void onFileEnd(LogMessage2 m) {}
	@Override public void onFileSkipped(LogMessage2 m) {}
	@Override public void onTransferStart(LogMessage2 m) {}
	@Override public void onTransferEnd(LogMessage2 m) {}
	@Override public void onStatus(LogMessage2 m) {}
	@Override public void onProgress(LogMessage2 m) {}
	@Override public void onRetry(LogMessage2 m) {}
	@Override public void onPause(LogMessage2 m) {}
	@Override public void onResume(LogMessage2 m) {}
	@Override public void onSummary(LogMessage2 m1, LogMessage2 m2, LogMessage2 m3) {}
	@Override public void onReset(LogMessage2 m) {}
	@Override public void onDetail(LogMessage2 m) {}

	// The progress hooks of the GUI restore views (RestoreProgressPanel, RestoreTaskPanel): the run's
	// size and count figures, which ReportLogger's fire* methods below hand only to adapters (the
	// ReportListener interface has no such events). Ignored unless a subclass overrides them.

	/** The end-of-run summary: a ProgressSummary (files, bytes) (ReportLogger.fireSummary). */
	public void onSummary(LogMessage2 m) {}

	/** The size the run will restore in all, a Long (ReportLogger.fireTotalSize). */
	public void onTotalSize(LogMessage2 m) {}

	/** The size restored so far, a Long (ReportLogger.fireProcessedSize). */
	public void onProcessedSize(LogMessage2 m) {}

	/** The number of files restored so far, an Integer (ReportLogger.fireCount). */
	public void onCount(LogMessage2 m) {}

	/** The file the run is working on, a FileProgress (ReportLogger.fireFileProgress). */
	public void onFileProgress(LogMessage2 m) {}
}

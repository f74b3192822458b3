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
}

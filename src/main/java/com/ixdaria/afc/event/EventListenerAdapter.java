package com.ixdaria.afc.event;

import com.ixdaria.backup.cmd.LogMessage2;

/**
 * The listener a backup job's own log listeners extend (BackupLogListener, ReportLogForwarder): a LogAdapter, so it is
 * added to the destination's BackupSetEvent, whose log lines reach onInfo/onWarn/onError and onGeneral*, and whose
 * interruptions reach the stop callbacks named after their cause. Every callback does nothing unless overridden.
 */
public class EventListenerAdapter extends LogAdapter
{
	public void onTrace(LogMessage2 message)
	{
	}

	public void onLog(LogMessage2 message)
	{
	}

	public void onGeneralLog(LogMessage2 message)
	{
	}

	public void onStopBySystemError(LogMessage2 message)
	{
	}

	public void onStopByUser(LogMessage2 message)
	{
	}

	public void onStopByScheduler(LogMessage2 message)
	{
	}

	public void onStopByError(LogMessage2 message)
	{
	}

	public void onStopByWarning(LogMessage2 message)
	{
	}

	public void onStillRunning(LogMessage2 message)
	{
	}

	public void onQuotaExceeded(LogMessage2 message)
	{
	}

	public void onModuleQuotaExceeded(LogMessage2 message)
	{
	}

	public void onUserLocked(LogMessage2 message)
	{
	}

	public void onBackupSkipped(LogMessage2 message)
	{
	}

	public void onSnapshotStart(LogMessage2 message)
	{
	}

	public void onSnapshotCreated(LogMessage2 message)
	{
	}

	public void onSnapshotDelete(LogMessage2 message)
	{
	}

	public void onSnapshotRetry(LogMessage2 message)
	{
	}

	public void onVolumeError(LogMessage2 message)
	{
	}

	public void onVolumeInvalid(LogMessage2 message)
	{
	}

	public void onProgress(LogMessage2 message)
	{
	}

	public void onStatsUpdate(LogMessage2 message)
	{
	}

	public void onFileSize(LogMessage2 message)
	{
	}

	@Override
	public void onInterruptedBySystem(LogEvent e)
	{
		onStopBySystemError(e);
	}

	@Override
	public void onInterruptedByUser(LogEvent e)
	{
		onStopByUser(e);
	}

	@Override
	public void onInterruptedByRunning(LogEvent e)
	{
		onStillRunning(e);
	}

	@Override
	public void onInterruptedByQuota(LogEvent e)
	{
		onQuotaExceeded((LogMessage2) e);
	}

	@Override
	public void onInterruptedByScheduler(LogEvent e)
	{
		onStopByScheduler(e);
	}

	@Override
	public void onInterruptedByError(LogEvent e)
	{
		onStopByError(e);
	}

	@Override
	public void onStopByLockUser(LogEvent e)
	{
		onUserLocked(e);
	}
}

package com.ixdaria.afc.event;

import com.ixdaria.backup.cmd.LogMessage2;

/**
 * A BackupSetListener that ignores every callback except the log lines, which it hands on by level:
 * the destination's own lines to onHide, onInfo, onWarn and onError, the lines for all destinations
 * to onGeneralInfo, onGeneralWarn and onGeneralError, and every interruption to onInterrupt.
 * Subclasses override the ones they want.
 */
public abstract class LogEventAdapter implements BackupSetListener
{
	public void onHide(LogMessage2 message)
	{
	}

	public void onInfo(LogMessage2 message)
	{
	}

	public void onWarn(LogMessage2 message)
	{
	}

	public void onError(LogMessage2 message)
	{
	}

	public void onGeneralInfo(LogMessage2 message)
	{
	}

	public void onGeneralWarn(LogMessage2 message)
	{
	}

	public void onGeneralError(LogMessage2 message)
	{
	}

	public void onInterrupt(LogMessage2 message)
	{
	}

	@Override
	public void onLogDebug(LogEvent e)
	{
	}

	@Override
	public void onLogHideInfo(LogEvent e)
	{
		onHide(e);
	}

	@Override
	public void onLogInfo(LogEvent e)
	{
		onInfo(e);
	}

	@Override
	public void onLogWarn(LogEvent e)
	{
		onWarn(e);
	}

	@Override
	public void onLogError(LogEvent e)
	{
		onError(e);
	}

	@Override
	public void onInterruptedBySystem(LogEvent e)
	{
		onInterrupt(e);
	}

	@Override
	public void onInterruptedByUser(LogEvent e)
	{
		onInterrupt(e);
	}

	@Override
	public void onInterruptedByRunning(LogEvent e)
	{
		onInterrupt(e);
	}

	@Override
	public void onInterruptedByQuota(LogEvent e)
	{
		onInterrupt(e);
	}

	@Override
	public void onInterruptedByScheduler(LogEvent e)
	{
		onInterrupt(e);
	}

	@Override
	public void onNoMoreRequest(LogEvent e)
	{
	}

	@Override
	public void onQuotaExceeded(LogEvent e)
	{
	}

	@Override
	public void onCompleted(LogEvent e)
	{
	}

	@Override
	public void onShowMainWindowStatus(LogEvent e)
	{
	}

	@Override
	public void onShowLocalCurrentStatus(LogEvent e)
	{
	}

	@Override
	public void onShowLocalTotalStatus(LogEvent e)
	{
	}

	@Override
	public void onShowLocalPercentStatus(LogEvent e)
	{
	}

	@Override
	public void onStartSnapShot(LogEvent e)
	{
	}

	@Override
	public void onFinishSnapShot(LogEvent e)
	{
	}

	@Override
	public void onDeleteSnapShot(LogEvent e)
	{
	}

	@Override
	public void onVolError(LogEvent e)
	{
	}

	@Override
	public void onLogCompleteError(LogEvent e)
	{
	}

	@Override
	public void onFSError(LogEvent e)
	{
	}

	@Override
	public void onRetrySnapShot(LogEvent e)
	{
	}

	@Override
	public void onSetTotalSize(LogEvent e)
	{
	}

	@Override
	public void onSetTotalUploadSize(LogEvent e)
	{
	}

	@Override
	public void onSetCurrentFilename(LogEvent e)
	{
	}

	@Override
	public void onStartBackup(LogEvent e)
	{
	}

	@Override
	public void onSetTotalNoProcess(LogEvent e)
	{
	}

	@Override
	public void onSetCurrentFileNo(LogEvent e)
	{
	}

	@Override
	public void onLogCompleteWarn(LogEvent e)
	{
	}

	@Override
	public void onLogBackup(LogEvent e)
	{
	}

	@Override
	public void onLogUpload(LogEvent e)
	{
	}

	@Override
	public void onLogDelta(LogEvent e)
	{
	}

	@Override
	public void onSetTotalPercent(LogEvent e)
	{
	}

	@Override
	public void onSetTotalDeltaPercent(LogEvent e)
	{
	}

	@Override
	public void onSetEstimatedTimeLeftInfo(LogEvent e)
	{
	}

	@Override
	public void onSetUploadedInfo(LogEvent e)
	{
	}

	@Override
	public void onSetTransferRate(LogEvent e)
	{
	}

	@Override
	public void onSetElapsedTime(LogEvent e)
	{
	}

	@Override
	public void onSetBackupDialog(LogEvent e)
	{
	}

	@Override
	public void onProductLog(LogEvent e)
	{
	}

	@Override
	public void onUpdatePermissionLocal(LogEvent e)
	{
	}

	@Override
	public void onDialogMessage(LogEvent e)
	{
	}

	@Override
	public void onStopByDeleteUser(LogEvent e)
	{
	}

	@Override
	public void onInterruptedByError(LogEvent e)
	{
		onInterrupt(e);
	}

	@Override
	public void onCopyLocal(LogEvent e)
	{
	}

	@Override
	public void onLogLocalCopyInfo(LogEvent e)
	{
	}

	@Override
	public void onSetTotalLocalCopyPercent(LogEvent e)
	{
	}

	@Override
	public void onSetLocalProcess(LogEvent e)
	{
	}

	@Override
	public void onSetLocalCopiedInfo(LogEvent e)
	{
	}

	@Override
	public void onStopByLockUser(LogEvent e)
	{
	}

	@Override
	public void onStopByServerStopped(LogEvent e)
	{
	}

	@Override
	public void onStopByJobInterrupted(LogEvent e)
	{
	}

	@Override
	public void onStopByUserSuspended(LogEvent e)
	{
	}

	@Override
	public void onUpdateHeaderLocal(LogEvent e)
	{
	}

	@Override
	public void onLogAllDestinationHideInfo(LogEvent e)
	{
	}

	@Override
	public void onLogAllDestinationInfo(LogEvent e)
	{
		onGeneralInfo(e);
	}

	@Override
	public void onLogAllDestinationWarn(LogEvent e)
	{
		onGeneralWarn(e);
	}

	@Override
	public void onLogAllDestinationError(LogEvent e)
	{
		onGeneralError(e);
	}

	@Override
	public void onStartBackupReady(LogEvent e)
	{
	}

	@Override
	public void onPreBackupError(LogEvent e)
	{
	}

	@Override
	public void onInterruptedByIPC(LogEvent e)
	{
		onInterrupt(e);
	}
}

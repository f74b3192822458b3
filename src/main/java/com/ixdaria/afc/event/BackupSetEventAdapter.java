package com.ixdaria.afc.event;

/**
 * A BackupSetListener for a progress row of the GUI (JBackupProcessListItem): the backup job's
 * BackupSetEvent callbacks are passed on, with the same LogEvent, to the row-level hooks below
 * (ready -> onPending, started -> onRunning, completed -> onCompleted, any interruption, stop or
 * completion error -> onFailed, status text -> onProgressMessage, local current status ->
 * onDetailedProgress, current file -> onItemProgress, total percent -> onProgressPercent, time left
 * -> onEstimatedTime, uploaded info -> onBackedUpDetails, total upload size -> onTransferAmount,
 * elapsed time -> onElapsedTime). Each hook reads the payload it knows from LogEvent.getData();
 * the hooks and the callbacks a row does not show do nothing unless a subclass overrides them
 * (LogListenerAdapter pattern).
 */
public abstract class BackupSetEventAdapter implements BackupSetListener
{
	public void onPending(LogEvent e)
	{
	}

	public void onRunning(LogEvent e)
	{
	}

	public void onFailed(LogEvent e)
	{
	}

	public void onProgressMessage(LogEvent e)
	{
	}

	public void onDetailedProgress(LogEvent e)
	{
	}

	public void onItemProgress(LogEvent e)
	{
	}

	public void onProgressPercent(LogEvent e)
	{
	}

	public void onEstimatedTime(LogEvent e)
	{
	}

	public void onBackedUpDetails(LogEvent e)
	{
	}

	public void onTransferAmount(LogEvent e)
	{
	}

	public void onElapsedTime(LogEvent e)
	{
	}

	@Override
	public void onLogDebug(LogEvent e)
	{
	}

	@Override
	public void onLogHideInfo(LogEvent e)
	{
	}

	@Override
	public void onLogInfo(LogEvent e)
	{
		onProgressMessage(e);
	}

	@Override
	public void onLogWarn(LogEvent e)
	{
	}

	@Override
	public void onLogError(LogEvent e)
	{
	}

	@Override
	public void onInterruptedBySystem(LogEvent e)
	{
		onFailed(e);
	}

	@Override
	public void onInterruptedByUser(LogEvent e)
	{
		onFailed(e);
	}

	@Override
	public void onInterruptedByRunning(LogEvent e)
	{
		onFailed(e);
	}

	@Override
	public void onInterruptedByQuota(LogEvent e)
	{
		onFailed(e);
	}

	@Override
	public void onInterruptedByScheduler(LogEvent e)
	{
		onFailed(e);
	}

	@Override
	public void onNoMoreRequest(LogEvent e)
	{
	}

	@Override
	public void onQuotaExceeded(LogEvent e)
	{
		onFailed(e);
	}

	@Override
	public void onCompleted(LogEvent e)
	{
	}

	@Override
	public void onShowMainWindowStatus(LogEvent e)
	{
		onProgressMessage(e);
	}

	@Override
	public void onShowLocalCurrentStatus(LogEvent e)
	{
		onDetailedProgress(e);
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
		onFailed(e);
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
		onTransferAmount(e);
	}

	@Override
	public void onSetCurrentFilename(LogEvent e)
	{
		onItemProgress(e);
	}

	@Override
	public void onStartBackup(LogEvent e)
	{
		onRunning(e);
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
		onProgressPercent(e);
	}

	@Override
	public void onSetTotalDeltaPercent(LogEvent e)
	{
	}

	@Override
	public void onSetEstimatedTimeLeftInfo(LogEvent e)
	{
		onEstimatedTime(e);
	}

	@Override
	public void onSetUploadedInfo(LogEvent e)
	{
		onBackedUpDetails(e);
	}

	@Override
	public void onSetTransferRate(LogEvent e)
	{
	}

	@Override
	public void onSetElapsedTime(LogEvent e)
	{
		onElapsedTime(e);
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
		onFailed(e);
	}

	@Override
	public void onInterruptedByError(LogEvent e)
	{
		onFailed(e);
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
		onFailed(e);
	}

	@Override
	public void onStopByServerStopped(LogEvent e)
	{
		onFailed(e);
	}

	@Override
	public void onStopByJobInterrupted(LogEvent e)
	{
		onFailed(e);
	}

	@Override
	public void onStopByUserSuspended(LogEvent e)
	{
		onFailed(e);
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
	}

	@Override
	public void onLogAllDestinationWarn(LogEvent e)
	{
	}

	@Override
	public void onLogAllDestinationError(LogEvent e)
	{
	}

	@Override
	public void onStartBackupReady(LogEvent e)
	{
		onPending(e);
	}

	@Override
	public void onPreBackupError(LogEvent e)
	{
		onFailed(e);
	}

	@Override
	public void onInterruptedByIPC(LogEvent e)
	{
		onFailed(e);
	}
}

package com.ixdaria.afc.event;

import java.util.EventListener;

/**
 * Receives the events of a BackupSetEvent, one method per fire method.
 */
public interface BackupSetListener extends EventListener
{
	public void onLogDebug(LogEvent e);

	public void onLogHideInfo(LogEvent e);

	public void onLogInfo(LogEvent e);

	public void onLogWarn(LogEvent e);

	public void onLogError(LogEvent e);

	public void onInterruptedBySystem(LogEvent e);

	public void onInterruptedByUser(LogEvent e);

	public void onInterruptedByRunning(LogEvent e);

	public void onInterruptedByQuota(LogEvent e);

	public void onInterruptedByScheduler(LogEvent e);

	public void onNoMoreRequest(LogEvent e);

	public void onQuotaExceeded(LogEvent e);

	public void onCompleted(LogEvent e);

	public void onShowMainWindowStatus(LogEvent e);

	public void onShowLocalCurrentStatus(LogEvent e);

	public void onShowLocalTotalStatus(LogEvent e);

	public void onShowLocalPercentStatus(LogEvent e);

	public void onStartSnapShot(LogEvent e);

	public void onFinishSnapShot(LogEvent e);

	public void onDeleteSnapShot(LogEvent e);

	public void onVolError(LogEvent e);

	public void onLogCompleteError(LogEvent e);

	public void onFSError(LogEvent e);

	public void onRetrySnapShot(LogEvent e);

	public void onSetTotalSize(LogEvent e);

	public void onSetTotalUploadSize(LogEvent e);

	public void onSetCurrentFilename(LogEvent e);

	public void onStartBackup(LogEvent e);

	public void onSetTotalNoProcess(LogEvent e);

	public void onSetCurrentFileNo(LogEvent e);

	public void onLogCompleteWarn(LogEvent e);

	public void onLogBackup(LogEvent e);

	public void onLogUpload(LogEvent e);

	public void onLogDelta(LogEvent e);

	public void onSetTotalPercent(LogEvent e);

	public void onSetTotalDeltaPercent(LogEvent e);

	public void onSetEstimatedTimeLeftInfo(LogEvent e);

	public void onSetUploadedInfo(LogEvent e);

	public void onSetTransferRate(LogEvent e);

	public void onSetElapsedTime(LogEvent e);

	public void onSetBackupDialog(LogEvent e);

	public void onProductLog(LogEvent e);

	public void onUpdatePermissionLocal(LogEvent e);

	public void onDialogMessage(LogEvent e);

	public void onStopByDeleteUser(LogEvent e);

	public void onInterruptedByError(LogEvent e);

	public void onCopyLocal(LogEvent e);

	public void onLogLocalCopyInfo(LogEvent e);

	public void onSetTotalLocalCopyPercent(LogEvent e);

	public void onSetLocalProcess(LogEvent e);

	public void onSetLocalCopiedInfo(LogEvent e);

	public void onStopByLockUser(LogEvent e);

	public void onStopByServerStopped(LogEvent e);

	public void onStopByJobInterrupted(LogEvent e);

	public void onStopByUserSuspended(LogEvent e);

	public void onUpdateHeaderLocal(LogEvent e);

	public void onLogAllDestinationHideInfo(LogEvent e);

	public void onLogAllDestinationInfo(LogEvent e);

	public void onLogAllDestinationWarn(LogEvent e);

	public void onLogAllDestinationError(LogEvent e);

	public void onStartBackupReady(LogEvent e);

	public void onPreBackupError(LogEvent e);

	public void onInterruptedByIPC(LogEvent e);
}

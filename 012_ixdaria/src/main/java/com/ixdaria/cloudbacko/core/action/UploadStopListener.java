/*
 * Each of the four handled backup events (user stop, quota exceeded, scheduler stop, still
 * running) calls the owning UploadAction's interruptBackup with INTERRUPTED and a message id for
 * that event. Each handler is synchronized on the listener, so only one handler runs at a time.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.BackupJobStatus;
import com.ixdaria.sharepoint.StopReason;

/*
 * Interrupts the upload when the backup is stopped.
 */
class UploadStopListener extends com.ixdaria.sharepoint.BackupEventAdapter {

	final UploadAction owner;

	UploadStopListener(UploadAction parent) {
		owner = parent;
	}

	@Override
	public synchronized void onUserStop(BackupEvent e) {
		owner.interruptBackup(BackupJobStatus.INTERRUPTED, "BS_STOP_BY_USER");
	}

	@Override
	public synchronized void onQuotaExceeded(BackupEvent e) {
		Object obj = e.getDetail();
		// If the event detail is a StopReason, its message id is used; any other detail, including
		// null, falls back to the default quota id.
		String errMsgId =
				(obj instanceof StopReason) ? ((StopReason) obj).getMessageId() : "BS_STOP_BY_QUOTA_EXCEEDED";
		owner.interruptBackup(BackupJobStatus.INTERRUPTED, errMsgId);
	}

	@Override
	public synchronized void onSchedulerStop(BackupEvent e) {
		owner.interruptBackup(BackupJobStatus.INTERRUPTED, "BS_STOP_BY_SCHEDULER");
	}

	@Override
	public synchronized void onStillRunning(BackupEvent e) {
		owner.interruptBackup(BackupJobStatus.INTERRUPTED, "BS_STILL_RUNNING");
	}

}

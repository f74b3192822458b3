/*
 * Turns a restore run's report events into updates of one RestoreTaskPanel row. Start and end
 * switch the row's running state, and each data event is applied only when its payload has the
 * expected type and is ignored otherwise. The end event also shows the final status and notifies
 * the row's download listener, so the owning set panel can tell when all tasks have stopped.
 * Errors stop the row and mark it as completed with error.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.FileProgress;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.ReportState;
import com.ixdaria.backup.cmd.RestoreEventAdapter;
import com.ixdaria.cbs.NamedValue2; // StatusMessage = NamedValue2 (ReportLogger.updateStatus payload: message, path, percent)
import com.ixdaria.backup.cmd.TransferProgress;
import com.ixdaria.obx.rpt.AbstractReport;

class RestoreTaskPanel$1 extends RestoreEventAdapter {

	final RestoreTaskPanel panel;

	RestoreTaskPanel$1(RestoreTaskPanel restoretaskpanel) {
		super();
		panel = restoretaskpanel;
	}

	@Override
	public void onStart(LogMessage2 logevent) { // onStarted = ReportListener.onStart (ReportLogger.fireStart)
		panel.setRunning();
	}

	@Override
	public void onEnd(LogMessage2 logevent) { // onCompleted = ReportListener.onEnd (ReportLogger.fireStop)
		panel.setStopped();

		Object obj = logevent.getData();
		// Without a ReportState payload the row is stopped, but no final status or stop message is
		// set.
		if (obj instanceof ReportState) {
			panel.progressStatusPanel.setStatus(((ReportState) obj).getStatus(), ((ReportState) obj).getStopMessage()); // setReportState = status + stop message (JProgressStatusPanel.setActionStatus form)
		}
		// The listener is optional; without one, only the row's own view changes.
		if (panel.downloadListener != null) {
			panel.downloadListener.onFinished(); // the run has ended: the set panel checks whether every task has stopped
		}
	}

	@Override
	public void onProgress(LogMessage2 logevent) {
		Object obj = logevent.getData();
		if (obj instanceof TransferProgress) {
			// updateProgress turns the two sizes into a percentage, for example 250 of 1000 gives
			// 25, or -1 when the total is 0.
			panel.updateProgress(((TransferProgress) obj).getName(), ((TransferProgress) obj).getCurrent(), ((TransferProgress) obj).getTotal());
		}
	}

	@Override
	public void onCount(LogMessage2 logevent) { // onCountUpdated = RestoreEventAdapter.onCount (ReportLogger.fireCount)
		Object obj = logevent.getData();
		// Counts arrive as Integer; any other payload is dropped.
		if (obj instanceof Integer) {
			panel.progressStatusPanel.setCount(((Integer) obj).intValue());
		}
	}

	@Override
	public void onFileProgress(LogMessage2 logevent) {
		Object obj = logevent.getData();
		if (obj instanceof FileProgress) {
			panel.progressStatusPanel.setFileProgress(((FileProgress) obj).getPath(), ((FileProgress) obj).getSize());
		}
	}

	@Override
	public void onStatus(LogMessage2 logevent) { // onStatusMessage = ReportListener.onStatus (ReportLogger.updateStatus)
		Object obj = logevent.getData();
		if (obj instanceof NamedValue2) {
			panel.progressStatusPanel.setDetailedMessage(((NamedValue2) obj).key, ((NamedValue2) obj).getValue(), "", ((NamedValue2) obj).getCount());
		}
	}

	@Override
	public void onTotalSize(LogMessage2 logevent) { // onTotalSizeUpdated = onTotalSize (ReportLogger.fireTotalSize)
		Object obj = logevent.getData();
		if (obj instanceof Long) {
			panel.setTotalSize(((Long) obj).longValue());
		}
	}

	@Override
	public void onProcessedSize(LogMessage2 logevent) { // onSizeUpdated = onProcessedSize (ReportLogger.fireProcessedSize)
		Object obj = logevent.getData();
		if (obj instanceof Long) {
			panel.progressStatusPanel.setProcessedSize(((Long) obj).longValue()); // progressPanel.setTransferredSize = the row's progressStatusPanel.setProcessedSize
		}
	}

	@Override
	public void onError(LogMessage2 ob) {
		// Unlike onEnd, this never calls the download listener, so the set panel's stopped check
		// is not triggered from here.
		panel.setStopped();
		Object obj = ob.getData();
		if (obj instanceof String) {
			// Only a String payload sets the error status and message; any other payload leaves
			// the row stopped with no message.
			panel.progressStatusPanel.setStatus(AbstractReport.Status.COMPLETED_WITH_ERROR, (String) obj);
		}
		panel.viewLogButton.setEnabled(false); // pauseButton = viewLogButton (JBackupProcessListItem onFailed disables it after setStopped)
	}
}

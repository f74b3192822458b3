package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.FileProgress;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.ReportState;
import com.ixdaria.backup.cmd.RestoreEventAdapter;
import com.ixdaria.backup.cmd.StatusMessage;
import com.ixdaria.backup.cmd.TransferProgress;
import com.ixdaria.obx.rpt.AbstractReport;

/**
 * Maps the events of a running job onto the task panel. Each handler acts only if the data is the
 * expected type, and ignores it otherwise.
 */
class RestoreTaskPanel$1 extends RestoreEventAdapter {

	final RestoreTaskPanel panel;

	RestoreTaskPanel$1(RestoreTaskPanel restoretaskpanel) {
		super();
		panel = restoretaskpanel;
	}

	@Override
	public void onStarted(LogMessage2 logevent) {
		panel.startProgress();
	}

	@Override
	public void onCompleted(LogMessage2 logevent) {
		// Progress is stopped before the report state is applied, so the final state is not
		// overwritten by a running animation.
		panel.stopProgress();

		Object obj = logevent.getData();
		if (obj instanceof ReportState) {
			panel.progressPanel.setReportState((ReportState) obj);
		}
	}

	@Override
	public void onProgress(LogMessage2 logevent) {
		Object obj = logevent.getData();
		if (obj instanceof TransferProgress) {
			panel.updateProgress(((TransferProgress) obj).getName(), ((TransferProgress) obj).getCurrent(), ((TransferProgress) obj).getTotal());
		}
	}

	@Override
	public void onCountUpdated(LogMessage2 logevent) {
		Object obj = logevent.getData();
		if (obj instanceof Integer) {
			panel.progressPanel.setCount(((Integer) obj).intValue());
		}
	}

	@Override
	public void onFileProgress(LogMessage2 logevent) {
		Object obj = logevent.getData();
		if (obj instanceof FileProgress) {
			panel.progressPanel.setFileProgress(((FileProgress) obj).getPath(), ((FileProgress) obj).getSize());
		}
	}

	@Override
	public void onStatusMessage(LogMessage2 logevent) {
		Object obj = logevent.getData();
		if (obj instanceof StatusMessage) {
			panel.progressPanel.setStatusMessage(((StatusMessage) obj).getTitle(), ((StatusMessage) obj).getText());
		}
	}

	@Override
	public void onTotalSizeUpdated(LogMessage2 logevent) {
		Object obj = logevent.getData();
		if (obj instanceof Long) {
			panel.setTotalSize(((Long) obj).longValue());
		}
	}

	@Override
	public void onSizeUpdated(LogMessage2 logevent) {
		Object obj = logevent.getData();
		if (obj instanceof Long) {
			panel.progressPanel.setTransferredSize(((Long) obj).longValue());
		}
	}

	@Override
	public void onError(LogMessage2 ob) {
		// An error stops progress and disables pause. The status is set only when the data is a
		// String message.
		panel.stopProgress();
		Object obj = ob.getData();
		if (obj instanceof String) {
			panel.progressPanel.setStatus(AbstractReport.Status.COMPLETED_WITH_ERROR, (String) obj);
		}
		panel.pauseButton.setEnabled(false);
	}
}

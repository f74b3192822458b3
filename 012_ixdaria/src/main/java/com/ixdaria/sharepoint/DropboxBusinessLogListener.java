/*
 * Turns restore events into log lines, summary rows, report entries, progress updates and job
 * status changes on the command held in restoreCmd, which must be set before the first event
 * arrives. The four message handlers share one pattern. A LogMessage is unwrapped for its
 * show-in-log and show-in-UI flags, and the message is written at hidden, info, warn or error
 * level. A SummaryCsvRow payload is passed through as is, while other text becomes a new row.
 * Warnings and errors also raise the job status, the two stop handlers fire stop events, and
 * started and updated events feed progress.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.backup.cmd.LogMessage;

class DropboxBusinessLogListener extends RestoreEventAdapter
{
	AbstractRestoreCmd restoreCmd;

	private void writeSummaryRow(SummaryCsvRow statusRow)
	{
		// Summary rows are written only when report writing is on, and the row's note is
		// overwritten with the restore ID.
		if (restoreCmd.pathInfo.isWriteReport())
		{
			statusRow.setNote(restoreCmd.restoreJob.fileSet.getRestoreId());
			restoreCmd.logger.logSummary(statusRow.toString());
		}
	}

	private void writeSummaryRow(String statusType, String statusTypeStr)
	{
		SummaryCsvRow statusRow = new SummaryCsvRow(statusType);
		// Text-only rows carry zeros for all counts and sizes.
		statusRow.setInfo(statusTypeStr, 0L, 0L, 0L);
		statusRow.setSizes(0L, 0L);
		writeSummaryRow(statusRow);
	}

	@Override
	public void onCreated(final BackupEvent evt)
	{
		Object obj = evt.getData();
		boolean showInLog = true, showInUi = true;

		// Both flags default to true, so a bare payload is both logged and shown.
		if (obj instanceof LogMessage)
		{
			LogMessage m = (LogMessage)obj;

			showInLog = m.isShowInLog();
			showInUi = m.isShowInUi();
			obj = m.getMessage();
		}

		String logMsg = obj.toString();

		if (ExceptionUtil.debug)
		{
			ExceptionUtil.log("Hide", logMsg);
		}

		if (showInLog)
		{
			restoreCmd.logger.logHidden(logMsg);
		}

		if (showInUi)
		{
			if (obj instanceof SummaryCsvRow)
			{
				writeSummaryRow((SummaryCsvRow)obj);
			}
			else
			{
				writeSummaryRow("hide", logMsg);
			}
		}
	}

	@Override
	public void onChanged(final BackupEvent evt)
	{
		Object obj = evt.getData();
		boolean showInLog = true, showInUi = true;

		if (obj instanceof LogMessage)
		{
			LogMessage m = (LogMessage)obj;

			showInLog = m.isShowInLog();
			showInUi = m.isShowInUi();
			obj = m.getMessage();
		}

		String logMsg = obj.toString();

		if (ExceptionUtil.debug)
		{
			ExceptionUtil.log("Info", logMsg);
		}

		if (showInLog)
		{
			restoreCmd.logger.logInfo(logMsg);
		}

		if (showInUi)
		{
			if (obj instanceof SummaryCsvRow)
			{
				writeSummaryRow((SummaryCsvRow)obj);
			}
			else
			{
				writeSummaryRow("info", logMsg);
			}
		}

		if (restoreCmd.pathInfo.isWriteReport())
		{
			restoreCmd.restoreJob.writeLog("info", logMsg);
		}
	}

	@Override
	public void onDeleted(final BackupEvent evt)
	{
		Object obj = evt.getData();
		boolean showInLog = true, showInUi = true;

		if (obj instanceof LogMessage)
		{
			LogMessage m = (LogMessage)obj;

			showInLog = m.isShowInLog();
			showInUi = m.isShowInUi();
			obj = m.getMessage();
		}

		String logMsg = obj.toString();

		if (ExceptionUtil.debug)
		{
			ExceptionUtil.log("Warn", logMsg);
		}

		if (showInLog)
		{
			restoreCmd.logger.logWarn(logMsg);
		}

		if (showInUi)
		{
			if (obj instanceof SummaryCsvRow)
			{
				writeSummaryRow((SummaryCsvRow)obj);
			}
			else
			{
				writeSummaryRow("warn", logMsg);
			}
		}

		if (restoreCmd.pathInfo.isWriteReport())
		{
			restoreCmd.restoreJob.writeLog("warn", logMsg);
		}

		// Every warning event sets the completed-with-warning status, whatever the flags say.
		restoreCmd.setStatus(BackupJobStatus.COMPLETED_WITH_WARNING, "RESTORE_STOP_SUCCESS_WITH_WARNING");
	}

	@Override
	public void onMoved(final BackupEvent evt)
	{
		Object obj = evt.getData();
		boolean showInLog = true, showInUi = true, notify = true;

		if (obj instanceof LogMessage)
		{
			LogMessage m = (LogMessage)obj;

			showInLog = m.isShowInLog();
			showInUi = m.isShowInUi();
			notify = m.isNotify();
			obj = m.getMessage();
		}

		// An Exception payload contributes only its message text; any other payload uses
		// toString().
		String errMsg = (obj instanceof Exception) ? ((Exception)obj).getMessage() : obj.toString();

		if (ExceptionUtil.debug)
		{
			ExceptionUtil.log("Error", errMsg);
		}

		if (showInLog)
		{
			restoreCmd.logger.logError(errMsg);
		}

		if (showInUi)
		{
			if (obj instanceof SummaryCsvRow)
			{
				writeSummaryRow((SummaryCsvRow)obj);
			}
			else
			{
				writeSummaryRow("erro", errMsg);
			}
		}

		if (restoreCmd.pathInfo.isWriteReport())
		{
			restoreCmd.restoreJob.writeLog("error", errMsg);
			restoreCmd.restoreJob.markError();

			// The error notification is sent only when the message allows it and the logger exists
			// and is still open.
			if (notify && restoreCmd.logger != null && !restoreCmd.logger.isClosed())
			{
				restoreCmd.notifyError(errMsg, restoreCmd.restoreJob.fileSet.getRestoreId());
			}
		}

		restoreCmd.setStatus(BackupJobStatus.COMPLETED_WITH_ERROR, "RESTORE_STOP_SUCCESS_WITH_ERROR");

		// Keeps the first error message as the summary, since a non-empty summary is left alone by
		// later errors.
		if ("".equals(restoreCmd.errorSummary))
		{
			restoreCmd.errorSummary = errMsg;
		}
	}

	@Override
	public void onRenamed(final BackupEvent evt)
	{
		// The error-stop event fires only when setStatus returns true and an event exists; the
		// progress text is cleared either way.
		if (restoreCmd.setStatus(BackupJobStatus.INTERRUPTED_WITH_ERROR, "RESTORE_STOP_BY_ERROR") && evt != null)
		{
			restoreCmd.restoreJob.eventSupport.fireErrorStop(evt);
		}

		restoreCmd.restoreJob.progressDisplay.setText("");
	}

	@Override
	public void onCopied(final BackupEvent evt)
	{
		if (restoreCmd.setStatus(BackupJobStatus.INTERRUPTED, "STOP_RESTORE") && evt != null)
		{
			restoreCmd.restoreJob.eventSupport.fireStopped(evt);
		}

		restoreCmd.restoreJob.progressDisplay.setText("");
	}

	@Override
	public void onStarted(final BackupEvent evt)
	{
		Object obj = evt.getData();

		if (!(obj instanceof KeyValueEntry))
		{
			return;
		}

		KeyValueEntry kv = (KeyValueEntry) obj;

		if (restoreCmd.pathInfo.isWriteReport())
		{
			restoreCmd.restoreJob.updateProgress(kv.getValue(), kv.getCount());
		}
	}

	@Override
	public void onUpdated(final BackupEvent evt)
	{
		Object obj = evt.getData();

		// Only Long payloads count, and the value is added to the restored size only when reports
		// are written.
		if (!(obj instanceof Long))
		{
			return;
		}

		long size = ((Long) obj).longValue();

		if (restoreCmd.pathInfo.isWriteReport())
		{
			restoreCmd.restoreJob.addRestoredSize(size);
		}
	}
}

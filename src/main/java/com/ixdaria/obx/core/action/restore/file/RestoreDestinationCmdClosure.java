package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.ReportListener;
import com.ixdaria.obx.rpt.AbstractReport;

/**
 * Written for this build (in no file): the listener RestoreDestinationCmd.run registers on the
 * job's ReportLogger for the length of the run. As its 007 twin (RestoreDestinationCmd$1, one
 * severity per event kind) it writes each message of the four levels to the restore job log, and
 * a warning or an error also marks the command's report completed with warning / with error (a
 * warning never replaces an error: CommandBase.updateStatus). Start, end, status lines, counters
 * and file events are not log lines: the command writes its own start and end entries
 * (logStartMessages/logEndMessages), so those callbacks take nothing here.
 */
class RestoreDestinationCmdClosure implements ReportListener
{
	final RestoreDestinationCmd cmd;

	RestoreDestinationCmdClosure(RestoreDestinationCmd cmd)
	{
		this.cmd = cmd;
	}

	/** The text of a message; for an exception only its message, as the 007 twin logs it. */
	private static String text(LogMessage2 message)
	{
		Object o = message.getData();
		if (o instanceof Throwable)
		{
			return ((Throwable) o).getMessage();
		}
		return String.valueOf(o);
	}

	@Override
	public void onHideInfo(LogMessage2 message)
	{
		if (cmd.jobLogger != null)
			cmd.jobLogger.logHidden(text(message));
	}

	@Override
	public void onInfo(LogMessage2 message)
	{
		if (cmd.jobLogger != null)
			cmd.jobLogger.logInfo(text(message));
	}

	@Override
	public void onWarn(LogMessage2 message)
	{
		String msg = text(message);
		if (cmd.jobLogger != null)
			cmd.jobLogger.logWarning(msg);
		cmd.updateStatus(AbstractReport.Status.COMPLETED_WITH_WARNING, msg);
	}

	@Override
	public void onError(LogMessage2 message)
	{
		String msg = text(message);
		if (cmd.jobLogger != null)
			cmd.jobLogger.logError(msg);
		cmd.updateStatus(AbstractReport.Status.COMPLETED_WITH_ERROR, msg);
	}

	@Override
	public void onStart(LogMessage2 message)
	{
	}

	@Override
	public void onEnd(LogMessage2 message)
	{
	}

	@Override
	public void onFileStart(LogMessage2 message)
	{
	}

	@Override
	public void onFileEnd(LogMessage2 message)
	{
	}

	@Override
	public void onFileSkipped(LogMessage2 message)
	{
	}

	@Override
	public void onTransferStart(LogMessage2 message)
	{
	}

	@Override
	public void onTransferEnd(LogMessage2 message)
	{
	}

	@Override
	public void onStatus(LogMessage2 message)
	{
	}

	@Override
	public void onProgress(LogMessage2 message)
	{
	}

	@Override
	public void onRetry(LogMessage2 message)
	{
	}

	@Override
	public void onPause(LogMessage2 message)
	{
	}

	@Override
	public void onResume(LogMessage2 message)
	{
	}

	@Override
	public void onCancel(LogMessage2 message)
	{
	}

	@Override
	public void onSummary(LogMessage2 message1, LogMessage2 message2, LogMessage2 message3)
	{
	}

	@Override
	public void onReset(LogMessage2 message)
	{
	}

	@Override
	public void onDetail(LogMessage2 message)
	{
	}
}

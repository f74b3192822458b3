package com.ixdaria.backup.cmd;

import java.util.EventListener;

/**
 * Receives the events of a restore report (ReportLogger): the log lines by level, the end of the
 * run, and the file, transfer, progress and state steps. Each event carries its data in a
 * LogMessage2.
 */
public interface ReportListener extends EventListener
{
	public void onStart(LogMessage2 message);

	public void onEnd(LogMessage2 message);

	public void onHideInfo(LogMessage2 message);

	public void onInfo(LogMessage2 message);

	public void onWarn(LogMessage2 message);

	public void onError(LogMessage2 message);

	public void onFileStart(LogMessage2 message);

	public void onFileEnd(LogMessage2 message);

	public void onFileSkipped(LogMessage2 message);

	public void onTransferStart(LogMessage2 message);

	public void onTransferEnd(LogMessage2 message);

	public void onStatus(LogMessage2 message);

	public void onProgress(LogMessage2 message);

	public void onRetry(LogMessage2 message);

	public void onPause(LogMessage2 message);

	public void onResume(LogMessage2 message);

	public void onCancel(LogMessage2 message);

	public void onSummary(LogMessage2 message1, LogMessage2 message2, LogMessage2 message3);

	public void onReset(LogMessage2 message);

	public void onDetail(LogMessage2 message);
}

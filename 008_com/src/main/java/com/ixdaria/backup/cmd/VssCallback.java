/*
 * Forwards VSS log callbacks to a HyperVBackupCmd. Every callback writes to the command's own log:
 * hidden info as hidden, info, detail and snapshot messages as info, and warnings and retries as
 * warnings. Every callback except hidden info also fires a LogEvent on the command's backup event,
 * with an empty detail and code -1. The two snapshot callbacks ignore the incoming text and send
 * fixed localized messages, and a retry wraps the incoming text in a localized retry message.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.obx.core.ObxResources;

class VssCallback extends com.ixdaria.afc.vssdatabase.VSSLogListener
{
	/**
	 * The command that receives every log call. Its backupEvent is read on each callback, so it
	 * must be set before VSS starts reporting.
	 */
	final HyperVBackupCmd cmd;

	VssCallback(HyperVBackupCmd cmd)
	{
		this.cmd = cmd;
	}

	@Override
	public void onHiddenInfo(LogMessage2 message)
	{
		// Hidden info is written only to the command log and never reaches the event listeners.
		cmd.logHideInfo(message.toString());
	}

	@Override
	public void onInfo(LogMessage2 message)
	{
		cmd.logInfo(message.toString());

		LogEvent logEvent = new LogEvent();
		logEvent.message = message.toString();
		logEvent.detail = "";
		logEvent.code = -1;
		cmd.backupEvent.fireLogBackupEvent(logEvent);
	}

	@Override
	public void onWarning(LogMessage2 message)
	{
		cmd.logWarn(message.toString());

		LogEvent logEvent = new LogEvent();
		logEvent.message = message.toString();
		logEvent.detail = "";
		logEvent.code = -1;
		cmd.backupEvent.fireLogBackupEvent(logEvent);
	}

	@Override
	public void onDetail(LogMessage2 message)
	{
		// Detail messages are logged to the command's log as text.
		cmd.logInfo(message.toString());

		LogEvent logEvent = new LogEvent();
		logEvent.message = message.toString();
		logEvent.detail = "";
		logEvent.code = -1;
		cmd.backupEvent.fireLogBackupEvent(logEvent);
	}

	@Override
	public void onSnapshotStart(LogMessage2 message)
	{
		// The incoming message is ignored, and a fixed localized snapshot-start text, wrapped in
		// the general symbol format, is used instead.
		String msg = ObxResources.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObxResources.bundle.getMessage("SC_SNAPSHOT_START"));
		cmd.logInfo(msg);

		LogEvent logEvent = new LogEvent();
		logEvent.message = msg;
		logEvent.detail = "";
		logEvent.code = -1;
		cmd.backupEvent.fireLogBackupEvent(logEvent);
	}

	@Override
	public void onSnapshotCreated(LogMessage2 message)
	{
		String msg = ObxResources.bundle.getMessage("SC_SNAPSHOT_CREATED");
		cmd.logInfo(msg);

		LogEvent logEvent = new LogEvent();
		logEvent.message = msg;
		logEvent.detail = "";
		logEvent.code = -1;
		cmd.backupEvent.fireLogBackupEvent(logEvent);
	}

	@Override
	public void onRetry(LogMessage2 message)
	{
		String s = message.toString();
		// The incoming text is placed inside the localized retry message, which is logged as a
		// warning and also fired as an event.
		String msg = ObxResources.bundle.getMessage("SC_RETRY_MSG", s);
		cmd.logWarn(msg);

		LogEvent logEvent = new LogEvent();
		logEvent.message = msg;
		logEvent.detail = "";
		logEvent.code = -1;
		cmd.backupEvent.fireLogBackupEvent(logEvent);
	}
}

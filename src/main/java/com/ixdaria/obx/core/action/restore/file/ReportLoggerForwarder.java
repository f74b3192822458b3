/*
 * Log event listener that forwards hide, info, warn and error events to the report logger's
 * matching fire methods, and interrupt events to fireStop.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.afc.event.LogEventAdapter;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.ReportLogger;

class ReportLoggerForwarder extends LogEventAdapter
{
	final ReportLogger reportLogger;

	ReportLoggerForwarder(ReportLogger reportLogger)
	{
		super();
		this.reportLogger = reportLogger;
	}

	@Override
	public void onHide(LogMessage2 event)
	{
		reportLogger.fireHide(event);
	}

	@Override
	public void onInfo(LogMessage2 event)
	{
		reportLogger.fireInfo(event);
	}

	@Override
	public void onWarn(LogMessage2 event)
	{
		reportLogger.fireWarn(event);
	}

	@Override
	public void onError(LogMessage2 event)
	{
		reportLogger.fireError(event);
	}

	@Override
	public void onInterrupt(LogMessage2 event)
	{
		// Before an interrupt is forwarded, the current call stack is printed to standard output,
		// showing which code raised it.
		System.out.println(DebugLog.getStackTrace(new Exception(), true));
		reportLogger.fireStop(event);
	}

}

/*
 * Forwards log events to an AlertMonitor under a fixed log name, tagging each one with a level
 * string. The source is the event's detail when the event is a CategorizedRecord, and empty
 * otherwise.
 */
package com.ixdaria.sharepoint;

public class LogEventWriter extends LogEventAdapter
{
	private AlertMonitor monitor;
	private String logName;

	public LogEventWriter(AlertMonitor monitor, String logName)
	{
		this.monitor = monitor;
		this.logName = logName;
	}

	@Override
	public void onInfo(AppEvent evt)
	{
		// Events that are not CategorizedRecord, such as plain AppEvents that fireInfo passes
		// through, get an empty source.
		String source = "";
		if(evt instanceof CategorizedRecord)
			source = ((CategorizedRecord)evt).getDetail();
		writeLog(source, evt.toString(), "INFO");
	}

	@Override
	public void onWarn(AppEvent evt)
	{
		String source = "";
		if(evt instanceof CategorizedRecord)
			source = ((CategorizedRecord)evt).getDetail();
		writeLog(source, evt.toString(), "WARN");
	}

	@Override
	public void onError(AppEvent evt)
	{
		String source = "";
		if(evt instanceof CategorizedRecord)
			source = ((CategorizedRecord)evt).getDetail();
		writeLog(source, evt.toString(), "ERROR");
	}

	@Override
	public void onDebug(AppEvent evt)
	{
		String source = "";
		if(evt instanceof CategorizedRecord)
			source = ((CategorizedRecord)evt).getDetail();
		writeLog(source, evt.toString(), "DEBUG");
	}

	/**
	 * With no monitor, the event is dropped without notice.
	 */
	private void writeLog(String source, String text, String level)
	{
		if(monitor != null)
			monitor.log(source, text, level, logName);

	}

	/**
	 * Interrupts are reported at "ERROR" level, the same as errors.
	 */
	@Override
	public void onInterrupt(AppEvent e)
	{
		String source = "";
		if(e instanceof CategorizedRecord)
			source = ((CategorizedRecord)e).getDetail();
		writeLog(source, e.toString(), "ERROR");
	}
}

/*
 * Passes broadcast log events on to a LogManager2. Info, warn, error and debug become those level
 * strings, and an interrupt is logged as ERROR. The event's category becomes the tag, the event's
 * toString becomes the message, and this listener's own category is the log category.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

public class LogWriterListener extends LogEventAdapter
{

	private LogManager2 logManager;
	private String category;

	public LogWriterListener(LogManager2 logManager, String category)
	{
		// With a null manager, every event is silently dropped.
		this.logManager = logManager;
		this.category = category;
	}

	@Override
	public void doInfo(ModelObject eo)
	{
		String label = "";
		if (eo instanceof LogEventObject)
		{
			label = ((LogEventObject) eo).getCategory();
		}
		writeLog(label, eo.toString(), "INFO");
	}

	@Override
	public void doWarn(ModelObject eo)
	{
		String label = "";
		if (eo instanceof LogEventObject)
		{
			label = ((LogEventObject) eo).getCategory();
		}
		writeLog(label, eo.toString(), "WARN");
	}

	@Override
	public void doError(ModelObject eo)
	{
		String label = "";
		if (eo instanceof LogEventObject)
		{
			label = ((LogEventObject) eo).getCategory();
		}
		writeLog(label, eo.toString(), "ERROR");
	}

	@Override
	public void doDebug(ModelObject eo)
	{
		String label = "";
		if (eo instanceof LogEventObject)
		{
			label = ((LogEventObject) eo).getCategory();
		}
		writeLog(label, eo.toString(), "DEBUG");
	}

	/**
	 * The tag parameter carries the level string, which is passed as the level argument of log.
	 */
	private void writeLog(String label, String msg, String tag)
	{
		if (logManager != null)
		{
			logManager.log(label, msg, tag, category);
		}
	}

	/**
	 * This is the only LogEventListener2 callback overridden here; start, end, detail-info and
	 * progress keep the empty bodies from LogEventAdapter.
	 */
	@Override
	public void onInterrupt(ModelObject eo)
	{
		String label = "";
		if (eo instanceof LogEventObject)
		{
			label = ((LogEventObject) eo).getCategory();
		}
		writeLog(label, eo.toString(), "ERROR");
	}

}

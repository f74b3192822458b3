package com.ixdaria.gsuite;

import com.ixdaria.afc.microsoft.EventLogWriter;

/**
 * Writes a log message to the event log when both its level (i.e. "INFO") and its category are enabled.
 */
public class ReportLogger extends EventLogWriter
{
	private static final int INFO = 0;
	private static final int WARN = 1;
	private static final int ERROR = 2;

	private LogSwitches settings;
	
	public ReportLogger(String name, LogSwitches report)
	{
		super(name, report.isEnabled());
		this.settings = report;
	}

	public void reportInfo(String context, String content, String category)
	{
		// The level name is looked up in the level map. The category is then looked up in the
		// category map in reportIfEnabled.
		Boolean s = (Boolean)settings.getLevelSwitches().get("INFO");
		if(s != null && s.booleanValue()) reportIfEnabled(INFO, content, context, category);
	}

	public void reportWarn(String context, String content, String category)
	{
		Boolean s = (Boolean)settings.getLevelSwitches().get("WARN");
		if(s != null && s.booleanValue()) reportIfEnabled(WARN, content, context, category);
	}

	public void reportError(String context, String content, String category)
	{
		Boolean s = (Boolean)settings.getLevelSwitches().get("ERROR");
		if(s != null && s.booleanValue()) reportIfEnabled(ERROR, content, context, category);
	}

	private void reportIfEnabled(int level, String content, String context, String category)
	{
		// License entries are passed on to writeEvent as a separate flag.
		boolean license = "License".equals(category);
		
		// A category with no switch entry is never reported.
		Boolean s = (Boolean)settings.getCategorySwitches().get(category);

		if(s != null && s.booleanValue()) writeEvent(level, formatPrefix(context, category) + " " + content, license);
	}

	private String formatPrefix(String context, String category)
	{
		String prefix = "";
		if(category.length() > 0) prefix += "[" + category + "]";
		// The context goes into the prefix only when DebugUtil.enabled is set. A null category or
		// context throws NullPointerException.
		if(DebugUtil.enabled && context.length() > 0) prefix += "[" + context + "]";
		return prefix;
	}
}

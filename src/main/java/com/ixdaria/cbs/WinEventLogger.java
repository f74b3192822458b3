/*
 * Writes messages to the Windows event log through EventLogger, filtered twice by the current
 * LogSettings: the level must be switched on in the level map, and the category in the category
 * map. INFO, WARN and ERROR reach logEvent as 0, 1 and 2, and the message is prefixed with a
 * bracketed category and, in debug mode, a bracketed tag.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.EventLogger;

public class WinEventLogger extends EventLogger
{

	private LogSettings settings;

	public WinEventLogger(String tag, LogSettings settings)
	{
		// The settings must be non-null; their enabled flag becomes the logger's starting state.
		super(tag, settings.isEnabled());
		this.settings = settings;
	}

	/** New settings (LogManager2.updateSettings); the enabled flag follows them. */
	public void setSettings(LogSettings settings)
	{
		this.settings = settings;
		setEnabled(settings.isEnabled());
	}

	public void logInfo(String tag, String message, String category)
	{
		Boolean b = settings.getLevelSettings().get("INFO");
		// A level missing from the map counts as switched off.
		if (b != null && b.booleanValue() == true)
		{
			writeEntry(0, message, tag, category);
		}
	}

	public void logWarn(String tag, String message, String category)
	{
		Boolean b = settings.getLevelSettings().get("WARN");
		if (b != null && b.booleanValue() == true)
		{
			writeEntry(1, message, tag, category);
		}
	}

	public void logError(String tag, String message, String category)
	{
		Boolean b = settings.getLevelSettings().get("ERROR");
		if (b != null && b.booleanValue() == true)
		{
			writeEntry(2, message, tag, category);
		}
	}

	private void writeEntry(int level, String message, String tag, String category)
	{
		// Whether the category is exactly "License" is passed to logEvent as its last argument.
		boolean isLicense = "License".equals(category);
		Boolean b = settings.getCategorySettings().get(category);
		if (b != null && b.booleanValue())
		{
			// Example: category "Backup" and tag "Job" with debug on give "[Backup][Job] msg";
			// with debug off they give "[Backup] msg".
			message = formatTag(tag, category) + " " + message;
			logEvent(level, message, isLicense);
		}
	}

	private String formatTag(String tag, String category)
	{
		String s = "";
		// An empty category adds no bracket.
		if (category.length() > 0)
		{
			s += "[" + category + "]";
		}
		if (ThrowableFormatter.debugEnabled)
		{
			if (tag.length() > 0)
			{
				s += "[" + tag + "]";
			}
		}
		return s;
	}

}

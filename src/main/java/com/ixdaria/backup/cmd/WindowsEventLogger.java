/*
 * Filters messages before writing them to the Windows event log. A level flag (INFO, WARN or
 * ERROR) in the first flag map and a category flag keyed by sendersCode in the second map must
 * both be true, and a missing key counts as off.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.microsoft.WindowsEventLogManager;

public class WindowsEventLogger extends WindowsEventLogManager
{
	private Permissions settings;

	public WindowsEventLogger(String applicationName, Permissions settings)
	{
		super(applicationName, settings.isEnabled());

		this.settings = settings;
	}

	public void setSettings(Permissions settings)
	{
		this.settings = settings;
		// The enabled state follows the new settings, as in the constructor.
		this.setEnabled(settings.isEnabled());
	}

	public void logInfo(String source, String message, String sendersCode)
	{
		Boolean on = settings.getFirstFlags().get("INFO");
		if (on != null && on.booleanValue()) logEntry(0, message, source, sendersCode);
	}

	public void logWarn(String source, String message, String sendersCode)
	{
		Boolean on = settings.getFirstFlags().get("WARN");
		if (on != null && on.booleanValue()) logEntry(1, message, source, sendersCode);
	}

	public void logError(String source, String message, String sendersCode)
	{
		Boolean on = settings.getFirstFlags().get("ERROR");
		if (on != null && on.booleanValue()) logEntry(2, message, source, sendersCode);
	}

	private void logEntry(int entryType, String message, String source, String sendersCode)
	{
		// Only the "License" category sets the license flag passed to log2EventLog.
		boolean isLicense = "License".equals(sendersCode);
		Boolean state = settings.getSecondFlags().get(sendersCode);

		if (state != null && state.booleanValue())
			log2EventLog(entryType, formatPrefix(source, sendersCode) + " " + message, isLicense);
	}

	private String formatPrefix(String className, String category)
	{
		String result = "";

		// With category "Backup", class "Job" and debug off, the prefix is "[Backup]". An empty
		// category with debug off gives an empty prefix, leaving a leading space before the
		// message.
		if (category.length() > 0) result += "[" + category + "]";

		if (DebugLog.debugEnabled && className.length() > 0) result += "[" + className + "]";

		return result;
	}
}

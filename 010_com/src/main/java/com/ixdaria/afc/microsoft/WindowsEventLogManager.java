/*
 * Sends messages to the Windows event log under a configurable log name through one RegistryAccess
 * shared by every instance. The info, warn and error helpers pass the fixed type codes 0, 1 and 2
 * to log2EventLog, which calls createEventLog.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.RegistryAccess;

public class WindowsEventLogManager
{
	/**
	 * Static, so one instance serves all managers; it is created on the first call that has a
	 * usable log name.
	 */
	private static RegistryAccess logger = null;

	private boolean enabled;
	private String logName;

	public WindowsEventLogManager(String strLogName, boolean blnEnabled)
	{
		this.enabled = blnEnabled;
		this.logName = strLogName;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	public void setEnabled(boolean blnEnabled)
	{
		this.enabled = blnEnabled;
	}

	public String getLogName()
	{
		return this.logName;
	}

	public void setLogName(String strLogName)
	{
		this.logName = strLogName;
	}

	public void log2EventLog(int nType, String strMsg, boolean blnIsPro)
	{
		// A null or empty log name makes the call do nothing, not even create the shared logger.
		if (this.logName != null && !"".equals(this.logName))
		{
			if (logger == null)
			{
				logger = new RegistryAccess();
			}

			if (strMsg == null)
			{
				// A null message is sent as an empty string.
				strMsg = "";
			}

			logger.createEventLog(this.logName, strMsg, nType, blnIsPro);
		}
	}

	public void logInfo2EventLog(String strMsg, boolean blnIsPro)
	{
		this.log2EventLog(0, strMsg, blnIsPro);
	}

	public void logWarn2EventLog(String strMsg, boolean blnIsPro)
	{
		this.log2EventLog(1, strMsg, blnIsPro);
	}

	public void logError2EventLog(String strMsg, boolean blnIsPro)
	{
		this.log2EventLog(2, strMsg, blnIsPro);
	}
}

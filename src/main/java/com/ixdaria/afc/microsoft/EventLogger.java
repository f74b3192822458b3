/*
 * Writes event-log entries through a single RegistryAccess shared by all instances and created on
 * first use. The enabled flag is only stored and reported by isEnabled and setEnabled.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.RegistryAccess;

public class EventLogger
{
	private boolean enabled;

	private String source;

	private static RegistryAccess eventLog = null;

	public EventLogger(String pAlertSource, boolean pEnabled)
	{
		enabled = pEnabled;
		source = pAlertSource;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void logEvent(int pType, String pMsg, boolean pPostAlert)
	{
		// With no source, nothing is logged and the shared RegistryAccess is not created.
		if (source == null || "".equals(source))
		{
			return;
		}

		if (eventLog == null)
		{
			eventLog = new RegistryAccess();
		}

		if (pMsg == null)
		{
			pMsg = "";
		}

		eventLog.createEventLog(source, pMsg, pType, pPostAlert);
	}
}

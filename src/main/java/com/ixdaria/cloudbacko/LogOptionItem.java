// Written for this build from its callers (ProjectInfo.getLogType()/getLogOption(): new LogOptionItem(name, enabled)).
package com.ixdaria.cloudbacko;

/**
 * One entry of the Windows event log settings: a log type ("ERROR", "WARN", "INFO") or a log
 * option ("Backup", "Restore", ...) and whether it is written to the event log.
 */
public class LogOptionItem
{
	private final String name;
	private final boolean enabled;

	public LogOptionItem(String name, boolean enabled)
	{
		this.name = name;
		this.enabled = enabled;
	}

	public String getName()
	{
		return name;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public String toString()
	{
		return name + "=" + enabled;
	}
}

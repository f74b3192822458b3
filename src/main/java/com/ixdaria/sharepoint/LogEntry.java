/*
 * One parsed log line holding its time, level, optional action and message text.
 */
package com.ixdaria.sharepoint;

public class LogEntry
{
	protected String time;
	protected boolean isTwentyFourHour;
	protected String level;
	protected String action = "";
	protected String message;

	public LogEntry(String time, String level, String action, String message)
	{
		this.time = time;
		// A time ending in AM or PM is 12-hour; any other time counts as 24-hour.
		isTwentyFourHour = !(time.endsWith("AM") || time.endsWith("PM")); //not AM or PM
		this.level = level;
		this.action = action;
		this.message = message;
	}

	@Override
	public String toString()
	{
		// The action bracket is left out when the action is null or empty.
		return "[" + time + "] " +
				"[" + level + "] " +
				(action == null || "".equals(action) ? "" : "[" + action + "] ") +
				message;
	}
}

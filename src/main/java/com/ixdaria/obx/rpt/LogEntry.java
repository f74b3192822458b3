/*
 * Plain holder for one log line's time, level, optional action and message.
 */
package com.ixdaria.obx.rpt;

public class LogEntry
{
	public String time;
	public String level;
	public String message;
	public String action = "";

	public LogEntry(String timestamp, String level, String action, String message)
	{
		this(timestamp, level, message);
		this.action = action;
	}

	public LogEntry(String timestamp, String level, String message)
	{
		this.time = timestamp;
		this.level = level;
		this.message = message;
	}

	@Override
	public String toString()
	{
		// Renders "[time] [level] [action] message" and drops the action bracket when action is
		// null or empty.
		return "[" + time + "] " + "[" + level + "] " + (action != null && !"".equals(action) ? "[" + action + "] " : "") + message;
	}
}

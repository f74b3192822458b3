package com.ixdaria.obc;

/**
 * One line of a backup, restore or decrypt log as the log table shows it: its type ("info", "warn",
 * "erro"), its text and its detail.
 */
public class LogEntry
{
	public String type;
	public String text;
	public String detail;

	public LogEntry(String type, String text, String detail)
	{
		this.type = type;
		this.text = text;
		this.detail = detail;
	}

	public String toString()
	{
		return type + " " + text;
	}
}

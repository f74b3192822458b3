/*
 * Mutable holder of log and UI visibility flags plus a message; clone() returns a new instance
 * built by copy().
 */
package com.ixdaria.sharepoint;

public class LogOptions
{
	public boolean showInLog;

	public boolean showInUi;

	public String message;

	public LogOptions(boolean showInLog, boolean showInUi, String message)
	{
		this.showInLog = showInLog;
		this.showInUi = showInUi;
		this.message = message;
	}

	public LogOptions copy()
	{
		return new LogOptions(showInLog, showInUi, message);
	}

	@Override
	public Object clone()
	{
		return copy();
	}
}

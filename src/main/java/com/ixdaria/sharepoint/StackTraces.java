package com.ixdaria.sharepoint;

public class StackTraces
{
	/**
	 * Gets the text describing the given throwable.
	 * 
	 * @param t The throwable.
	 * 
	 * @return The text of the given throwable t.
	 */
	public static String getStackTraceText(Throwable t)
	{
		// Thin delegate. The text is exactly what DebugLog.getStackTraceText returns.
		return DebugLog.getStackTraceText(t);
	}
}

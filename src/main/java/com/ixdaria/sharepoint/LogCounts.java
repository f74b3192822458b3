/*
 * Per-level line tallies that parseLog clears and then fills.
 */
package com.ixdaria.sharepoint;

public class LogCounts
{
	public int errorCount;
	public int hiddenCount;
	public int infoCount;
	public int warnCount;

	public void reset()
	{
		errorCount = 0;
		hiddenCount = 0;
		infoCount = 0;
		warnCount = 0;
	}
}

package com.ixdaria.backup.cmd;

/**
 * A page cursor that also counts the items listed so far and the total, for BatchLoader's
 * progress events (the 008 name of cbs.ProgressListState, whose counts it keeps the same way).
 */
public class ProgressCursor extends PageCursor
{
	protected int iCurrentCount;

	protected int iTotalCount;

	protected ProgressCursor(int currentCount)
	{
		// The one-argument form leaves the total at -2, as ProgressListState does.
		this(currentCount, -2);
	}

	protected ProgressCursor(int currentCount, int totalCount)
	{
		iCurrentCount = currentCount;
		iTotalCount = totalCount;
	}

	/** The number of items listed before this page. */
	public int getBase()
	{
		return iCurrentCount;
	}
}

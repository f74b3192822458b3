/*
 * Keeps two volatile tallies printed as "count (subCount)"; MemoryCache uses count for calls and
 * the sub-count for calls that found or changed entries.
 */
package com.ixdaria.sharepoint;

class OperationCounter
{
	volatile long count = 0;

	private volatile long subCount = 0;

	final void incrementBoth()
	{
		incrementCount();
		incrementSubCount();
	}

	final void incrementCount()
	{
		count++;
	}

	final void incrementSubCount()
	{
		subCount++;
	}

	@Override
	public String toString()
	{
		return count + " (" + subCount + ")";
	}


}

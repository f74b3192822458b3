/*
 * Accumulates response times as a running total, a maximum and the last value.
 */
package com.ixdaria.sharepoint;

class TimingStats
{
	private volatile long total = 0;
	private volatile long maximum = 0;
	private volatile long last = 0;
	
	final void record(long response)
	{
		if (response > maximum)
			maximum = response;
		total += response;
		last = response; 
	}

	@Override
	public String toString()
	{
		return total + " (" + maximum + ", " + last + ")";
	}

	final String describe(long completed)
	{
		// The mean is total divided by completed, or N/A when completed is zero. For example,
		// records of 30, 50 and 10 with 3 completed print "90 (50, 10, 30)".
		return total + " (" + maximum + ", " + last + ", " + (completed > 0 ? total / completed : "N/A") + ")";
	}
}

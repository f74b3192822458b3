package com.ixdaria.sharepoint;

/*
 * Used by debug and metering methods and classes in order to track min/max
 * values. These counters are non-resetable!
 */
public class NamedCounter
{
	private final String name;
	
	/*
	 * Counters, timestamps and locked-in variables.  These are used to sample the
	 * progress of the transfer. 
	 */
	private volatile long firstTime = 0;
	private volatile long firstCount = 0;
	private volatile long startTime = 0;
	private volatile long nonZeroCount = 0;
	private volatile long zeroCount = 0;
	private volatile long initialValue = 0;
	private volatile long lastValue = 0;
	private volatile long minValue = 0;
	private volatile long maxValue = 0;
	private volatile long minUpdateCount = 0;
	private volatile long maxUpdateCount = 0;
	
	NamedCounter(String name)
	{
		this.name = name;
	}
	
	final synchronized void record(long value, long time)
	{
		// Zero values never touch min, max or last. Before the first nonzero value they count in
		// zeroCount. Afterwards they count in firstCount, and firstTime is set at the first such
		// zero.
		if (value == 0)
		{
			if(startTime == 0) zeroCount++;
			else
			{				
				if(firstTime == 0)
				{
					firstTime = time > 0? time : System.currentTimeMillis();
				}
				firstCount++;
			}
			return;
		}
		
		nonZeroCount++;
		
		lastValue = value;
		
		// startTime doubles as the flag that a nonzero value was seen. A time of 0 or less falls
		// back to the clock. Initial, min and max are seeded only here.
		if(startTime == 0)
		{	
			// Important flag, check if set
			startTime = time > 0? time : System.currentTimeMillis();
						
			// Lock these values in only once.
			initialValue = value;
			minValue = value;
			maxValue = value;
			
			return;
		}
		
		// Only strict changes after the seed bump the update counts.
		if (value > maxValue)
		{
			maxValue = value;
			maxUpdateCount++;
		}
		else if (value < minValue)
		{
			minValue = value;
			minUpdateCount++;
		}
	}
	
	/*
	 * Print the current counters, very useful for debugging. Do not use this
	 * outside debug as it presents internals which are fairly useless outside
	 * the implementation.
	 */
	@Override
	public String toString()
	{
		return "["+name+"] Time0="+firstTime+", Count0="+firstCount+ ", Time1="+
				startTime+", ZCount1="+zeroCount+", NZCount1="+nonZeroCount+
				", Init1="+initialValue+", Last1="+lastValue+", Min1="+minValue+", Max1="+
				maxValue+", MinUC1="+minUpdateCount+", MaxUC1="+maxUpdateCount;
	}
}

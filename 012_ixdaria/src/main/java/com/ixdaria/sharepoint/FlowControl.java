/*
 * Tracks bytes moved per connection id and slows callers while the combined rate is over a
 * bandwidth limit. Each id has a FlowStats holding bytes, accumulated duration, a start time and
 * the last activity time; throttle resets it, and recordTransfer adds bytes and elapsed time.
 * getUsedBandwidth sums bytes and durations over ids active within the last 5000 ms, drops the
 * rest, and returns bytes per millisecond. throttle sleeps one second at a time while that rate
 * exceeds the controller's limit divided by 1000.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.util.HashMap;
import java.util.Iterator;

public class FlowControl
implements Defaults
{
	

	private HashMap stats = new HashMap();
	private BandwidthController bandwidthController;
	private int limit;
	private ConnectionLogger logger;

	public int getLimit()
	{
		return this.limit;
	}

	public HashMap getStats()
	{
		return this.stats;
	}

	/**
	 * Setting the start time here means the next recordTransfer adds only the time since this
	 * call, that is, the read or write it guards.
	 */
	private synchronized void touch(String key, long currentTime)
	{
		FlowStats stats1 = (FlowStats)this.stats.get(key);
		if (stats1 == null)
		{
			stats1 = new FlowStats(key);
			this.stats.put(key, stats1);
		}
		stats1.setStartTime(currentTime);
		stats1.setLastActive(currentTime);
	}

	private synchronized void updateUsage(String key, long currentTime)
	{
		FlowStats stats1 = (FlowStats)this.stats.get(key);
		if (stats1 == null)
		{
			stats1 = new FlowStats(key);
			this.stats.put(key, stats1);
		}
		// Adds the time since the last touch to the duration and moves the start time forward.
		stats1.setDuration(stats1.getDuration() + (currentTime - stats1.getStartTime()));
		stats1.setStartTime(currentTime);
		stats1.setLastActive(currentTime);
	}

	public synchronized void recordTransfer(String key, long bytes, long currentTime)
	{
		FlowStats stats1 = (FlowStats)this.stats.get(key);
		if (stats1 == null)
		{
			stats1 = new FlowStats(key);
			this.stats.put(key, stats1);
		}
		stats1.setBytes(stats1.getBytes() + bytes);
		stats1.setDuration(stats1.getDuration() + (currentTime - stats1.getStartTime()));
		stats1.setStartTime(currentTime);
		stats1.setLastActive(System.currentTimeMillis());
	}

	public synchronized float getUsedBandwidth()
	{
		long totalBytes = 0L;
		long totalDuration = 0L;
		Iterator itr = this.stats.values().iterator();
		while (itr.hasNext())
		{
			FlowStats stats1 = (FlowStats)itr.next();
			if (!isActive(stats1))
				itr.remove();
			else {
				totalBytes += stats1.getBytes();
				totalDuration += stats1.getDuration();
			}
		}
		// Example: 4096 bytes over a total of 2 ms gives 2048 bytes per ms; with zero duration the
		// raw byte total is returned instead.
		if (totalDuration > 0L) return (float)totalBytes / totalDuration;

		return totalBytes;
	}

	public synchronized long getMaxBandwidth()
	{
		return this.bandwidthController.getBandwidthLimit((byte)0);
	}

	private synchronized boolean isLimitSet()
	{
		// A controller value of -1 means no limit is set.
		return getMaxBandwidth() != -1L;
	}

	private synchronized boolean isOverLimit()
	{
		// The limit is compared per millisecond with integer division: 8000 becomes 8 and 1500
		// becomes 1.
		return (isLimitSet()) && (getUsedBandwidth() > getMaxBandwidth() / 1000L);
	}

	private synchronized boolean isActive(FlowStats stats) {
		// Stats untouched for more than 5000 ms count as idle and are removed by getUsedBandwidth.
		return stats.getLastActive() + 5000L >= System.currentTimeMillis();
	}

	/**
	 * Not synchronized as a whole, so other threads can update stats while this one sleeps.
	 */
	public void throttle(String connId)
	{
		long currentTime = System.currentTimeMillis();
		touch(connId, currentTime);

		while (isOverLimit())
		{
			if (debug)
				this.logger.logDebug("[FlowControl.doFlowControl] Sleep 1000  ms for ID = '" + connId + "' as the used bandwidth = '" + 
						getUsedBandwidth() * 1000.0F + "' bps is over the limit of flow control = '" + 
						getMaxBandwidth() + "' bps");
			new Idle().sleep(1000L);
			long wakeTime = System.currentTimeMillis();
			// The time slept is added to this id's duration, which lowers the computed rate until
			// it drops under the limit.
			updateUsage(connId, wakeTime);
			if (debug) {
				this.logger.logDebug("[FlowControl.doFlowControl] Wake up ID = '" + connId + "'");
			}
		}
	}

	public synchronized void reset()
	{
		this.stats.clear();
	}
}

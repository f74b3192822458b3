/*
 * Keeps per-id transfer statistics and derives one combined rate, in bytes per millisecond, from
 * ids updated in the last 5 seconds. doFlowControl holds a caller in 1-second sleeps while that
 * rate exceeds the traffic limit. Each sleep adds time to the id's total and so lowers the rate.
 * Methods that touch the map are synchronized, but getStats hands out the live map itself.
 */
package com.ixdaria.afc.net.ms;

import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;
import com.ixdaria.afc.util.IdleTask;

import java.util.HashMap;
import java.util.Iterator;

public class TrafficController implements IConstants
{
    private long[] sentBytes = new long[16];

    private long[] receivedBytes = new long[16];

    private long[] sentTimes = new long[16];

    private long[] receivedTimes = new long[16];

    private HashMap<String, TrafficStats> statsById = new HashMap();

    private TrafficLimit trafficLimit;

    private int maxSlots;

    private int slotSize;

    private FlowEvent flowEvent;

    public TrafficController(TrafficLimit trafficLimit, int maxSlots, int slotSize, FlowEvent flowEvent)
    {
        this.trafficLimit = trafficLimit;

        this.maxSlots = maxSlots;

        this.slotSize = slotSize;

        this.flowEvent = flowEvent;
    }

    /**
     * Returns the slot size given to the constructor.
     */
    public int setInterrupted()
    {
        return this.slotSize;
    }

    public void setTrafficLimit(TrafficLimit trafficLimit)
    {
        this.trafficLimit = trafficLimit;
    }

    public int getMaxSlots()
    {
        return this.maxSlots;
    }

    public HashMap<String, TrafficStats> getStats()
    {
        return this.statsById;
    }

    /**
     * Marks the id's start time without adding to its total, so the time until the next update
     * counts toward it.
     */
    private synchronized void startFlow(String id, long time)
    {
        TrafficStats stats = this.statsById.get(id);
        if (stats == null)
        {
            stats = new TrafficStats(id);

            this.statsById.put(id, stats);
        }
        stats.setLastTime(time);

        stats.setLastUpdate(time);
    }

    private synchronized void updateFlow(String id, long time)
    {
        TrafficStats stats = this.statsById.get(id);
        if (stats == null)
        {
            stats = new TrafficStats(id);

            this.statsById.put(id, stats);
        }
        stats.setTotalTime(stats.getTotalTime() + (time - stats.getLastTime()));

        stats.setLastTime(time);

        stats.setLastUpdate(time);
    }

    /**
     * Adds the bytes and the time since the last mark. The staleness stamp uses the wall clock,
     * not the given time.
     */
    public synchronized void recordTransfer(String id, long bytes, long time)
    {
        TrafficStats stats = this.statsById.get(id);
        if (stats == null)
        {
            stats = new TrafficStats(id);

            this.statsById.put(id, stats);
        }
        stats.setBytes(stats.getBytes() + bytes);

        stats.setTotalTime(stats.getTotalTime() + (time - stats.getLastTime()));

        stats.setLastTime(time);

        stats.setLastUpdate(System.currentTimeMillis());
    }

    /**
     * Sums bytes and times of active stats and removes stale ones as it goes. Example: 20000 bytes
     * over 2000 ms gives 10 bytes/ms. With no recorded time it returns the raw byte total.
     */
    public synchronized float isInterrupted()
    {
        long l1 = 0L;

        long l2 = 0L;
        Iterator iterator = this.statsById.values().iterator();
        while (iterator.hasNext())
        {
            TrafficStats stats = (TrafficStats) iterator.next();
            if (!isActive(stats))
            {
                iterator.remove();
            }
            else
            {
                l1 += stats.getBytes();

                l2 += stats.getTotalTime();
            }
        }
        if (l2 > 0L) {
            return (float) l1 / (float) l2;
        }
        return (float) l1;
    }

    public synchronized long getMaxTransfer()
    {
        return this.trafficLimit.getCurrentMaxTransfer((byte) 0);
    }

    private synchronized boolean isLimited()
    {
        // A value of -1 from the traffic limit means unlimited.
        return getMaxTransfer() != -1L;
    }

    private synchronized boolean isOverLimit()
    {
        // Long division turns the per-second limit into bytes/ms. For example, 8000 becomes 8, so
        // a rate of 10 is over the limit, while any limit below 1000 becomes 0.
        return (isLimited()) && (isInterrupted() > (float) (getMaxTransfer() / 1000L));
    }

    private synchronized boolean isActive(TrafficStats stats)
    {
        // Stats not updated in the last 5000 ms count as idle.
        return stats.getLastUpdate() + 5000L >= System.currentTimeMillis();
    }

    /**
     * Not synchronized, so the monitor stays free for other threads during the sleeps.
     */
    public void doFlowControl(String id)
    {
        startFlow(id, System.currentTimeMillis());
        while (isOverLimit())
        {
            if (debugEnabled) {
                this.flowEvent.fireDebugEvent("[FlowControl.doFlowControl] Sleep 1000  ms for ID = '" + id + "' as the used bandwidth = '" + isInterrupted() * 1000.0F + "' bps is over the limit of flow control = '" + getMaxTransfer() + "' bps");
            }
            new IdleTask().sleep(1000L);

            updateFlow(id, System.currentTimeMillis());
            if (debugEnabled) {
                this.flowEvent.fireDebugEvent("[FlowControl.doFlowControl] Wake up ID = '" + id + "'");
            }
        }
    }

    public synchronized void reset()
    {
        this.statsById.clear();
    }
}

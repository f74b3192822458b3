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

    public TrafficController(TrafficLimit paramTrafficLimit, int paramInt1, int paramInt2, FlowEvent paramFlowEvent)
    {
        this.trafficLimit = paramTrafficLimit;

        this.maxSlots = paramInt1;

        this.slotSize = paramInt2;

        this.flowEvent = paramFlowEvent;
    }

    public int setInterrupted()
    {
        return this.slotSize;
    }

    public void setTrafficLimit(TrafficLimit paramTrafficLimit)
    {
        this.trafficLimit = paramTrafficLimit;
    }

    public int getMaxSlots()
    {
        return this.maxSlots;
    }

    public HashMap<String, TrafficStats> getStats()
    {
        return this.statsById;
    }

    private synchronized void startFlow(String paramString, long paramLong)
    {
        TrafficStats localTrafficStats = this.statsById.get(paramString);
        if (localTrafficStats == null)
        {
            localTrafficStats = new TrafficStats(paramString);

            this.statsById.put(paramString, localTrafficStats);
        }
        localTrafficStats.setLastTime(paramLong);

        localTrafficStats.setLastUpdate(paramLong);
    }

    private synchronized void updateFlow(String paramString, long paramLong)
    {
        TrafficStats localTrafficStats = this.statsById.get(paramString);
        if (localTrafficStats == null)
        {
            localTrafficStats = new TrafficStats(paramString);

            this.statsById.put(paramString, localTrafficStats);
        }
        localTrafficStats.setTotalTime(localTrafficStats.getTotalTime() + (paramLong - localTrafficStats.getLastTime()));

        localTrafficStats.setLastTime(paramLong);

        localTrafficStats.setLastUpdate(paramLong);
    }

    public synchronized void recordTransfer(String paramString, long paramLong1, long paramLong2)
    {
        TrafficStats localTrafficStats = this.statsById.get(paramString);
        if (localTrafficStats == null)
        {
            localTrafficStats = new TrafficStats(paramString);

            this.statsById.put(paramString, localTrafficStats);
        }
        localTrafficStats.setBytes(localTrafficStats.getBytes() + paramLong1);

        localTrafficStats.setTotalTime(localTrafficStats.getTotalTime() + (paramLong2 - localTrafficStats.getLastTime()));

        localTrafficStats.setLastTime(paramLong2);

        localTrafficStats.setLastUpdate(System.currentTimeMillis());
    }

    public synchronized float isInterrupted()
    {
        long l1 = 0L;

        long l2 = 0L;
        Iterator localIterator = this.statsById.values().iterator();
        while (localIterator.hasNext())
        {
            TrafficStats localTrafficStats = (TrafficStats) localIterator.next();
            if (!isActive(localTrafficStats))
            {
                localIterator.remove();
            }
            else
            {
                l1 += localTrafficStats.getBytes();

                l2 += localTrafficStats.getTotalTime();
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
        return getMaxTransfer() != -1L;
    }

    private synchronized boolean isOverLimit()
    {
        return (isLimited()) && (isInterrupted() > (float) (getMaxTransfer() / 1000L));
    }

    private synchronized boolean isActive(TrafficStats paramTrafficStats)
    {
        return paramTrafficStats.getLastUpdate() + 5000L >= System.currentTimeMillis();
    }

    public void doFlowControl(String paramString)
    {
        startFlow(paramString, System.currentTimeMillis());
        while (isOverLimit())
        {
            if (debugEnabled) {
                this.flowEvent.fireDebugEvent("[FlowControl.doFlowControl] Sleep 1000  ms for ID = '" + paramString + "' as the used bandwidth = '" + isInterrupted() * 1000.0F + "' bps is over the limit of flow control = '" + getMaxTransfer() + "' bps");
            }
            new IdleTask().sleep(1000L);

            updateFlow(paramString, System.currentTimeMillis());
            if (debugEnabled) {
                this.flowEvent.fireDebugEvent("[FlowControl.doFlowControl] Wake up ID = '" + paramString + "'");
            }
        }
    }

    public synchronized void reset()
    {
        this.statsById.clear();
    }
}

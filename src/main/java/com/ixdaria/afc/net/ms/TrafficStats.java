package com.ixdaria.afc.net.ms;

public class TrafficStats
{
    private String id;

    private long bytes;

    private long lastTime;

    private long totalTime;

    private long lastUpdate;

    public TrafficStats() {
        this("");
    }

    public TrafficStats(String id) {
        this(id, 0L, 0L, 0L, 0L);
    }

    public TrafficStats(String id, long bytes, long lastTime, long totalTime, long lastUpdate)
    {
        this.id = id;

        this.bytes = bytes;

        this.lastTime = lastTime;

        this.totalTime = totalTime;

        this.lastUpdate = lastUpdate;
    }

    public String getId()
    {
        return this.id;
    }

    public long getBytes()
    {
        return this.bytes;
    }

    public void setBytes(long paramLong)
    {
        this.bytes = paramLong;
    }

    public long getLastTime()
    {
        return this.lastTime;
    }

    public void setLastTime(long paramLong)
    {
        this.lastTime = paramLong;
    }

    public long getTotalTime()
    {
        return this.totalTime;
    }

    public void setTotalTime(long paramLong)
    {
        this.totalTime = paramLong;
    }

    public long getLastUpdate()
    {
        return this.lastUpdate;
    }

    public void setLastUpdate(long paramLong)
    {
        this.lastUpdate = paramLong;
    }
}

/*
 * Mutable per-id record kept by TrafficController. It holds the bytes moved, the total active time
 * in ms, the time of the last measurement, and the wall-clock time of the last update, which is
 * used to spot idle ids. It has no locking of its own.
 */
package com.ixdaria.afc.net.ms;

public class TrafficStats
{
    private String id;

    private long bytes;

    /**
     * Mark from which the next interval is measured.
     */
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

    public void setBytes(long bytes)
    {
        this.bytes = bytes;
    }

    public long getLastTime()
    {
        return this.lastTime;
    }

    public void setLastTime(long lastTime)
    {
        this.lastTime = lastTime;
    }

    public long getTotalTime()
    {
        return this.totalTime;
    }

    public void setTotalTime(long totalTime)
    {
        this.totalTime = totalTime;
    }

    public long getLastUpdate()
    {
        return this.lastUpdate;
    }

    public void setLastUpdate(long lastUpdate)
    {
        this.lastUpdate = lastUpdate;
    }
}

/*
 * Mutable per-id counters used by FlowControl: bytes moved, milliseconds spent transferring, the
 * start of the current interval, and the last activity time. The shorter constructors set every
 * number to zero and the key to an empty string. Nothing here is synchronized; FlowControl's
 * synchronized methods guard all access to these counters.
 */
package com.ixdaria.sharepoint;

public class FlowStats
{
	private String key;
	private long bytes;
	private long startTime;
	private long duration;
	private long lastActive;

	public FlowStats()
	{
		this("");
	}

	public FlowStats(String key)
	{
		this(key, 0L, 0L, 0L, 0L);
	}

	public FlowStats(String key, long bytes, long startTime, long duration, long lastActive)
	{
		this.key = key;
		this.bytes = bytes;
		this.startTime = startTime;
		this.duration = duration;
		this.lastActive = lastActive;
	}

	public String getKey() {
		return this.key;
	}

	public long getBytes() {
		return this.bytes;
	}

	public void setBytes(long bytes) {
		this.bytes = bytes;
	}

	public long getStartTime() {
		return this.startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getDuration() {
		return this.duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getLastActive() {
		return this.lastActive;
	}

	public void setLastActive(long lastActive) {
		this.lastActive = lastActive;
	}
}

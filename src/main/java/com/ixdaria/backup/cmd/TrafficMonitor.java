// Written for this build (in no file): the count of the network bytes this program moves itself,
// which the idle-activity filler (cloudbacko.core.idlebkp.ActivityFigureFiller) takes off the
// machine's network figure so that the program's own uploads do not count as user activity.
// The transfer code reports its bytes with addTrafficBytes; ActivityConsole.stopAll shuts it down.
package com.ixdaria.backup.cmd;

import java.util.concurrent.atomic.AtomicLong;

public class TrafficMonitor
{
	private static TrafficMonitor instance = null;

	/** Bytes reported since the last getTrafficBytes call. */
	private final AtomicLong trafficBytes = new AtomicLong(0L);

	private volatile boolean stopped = false;

	private TrafficMonitor()
	{
	}

	/** The monitor of this process; a new one after shutdown. */
	public static synchronized TrafficMonitor getInstance()
	{
		if (instance == null)
		{
			instance = new TrafficMonitor();
		}
		return instance;
	}

	/** Record bytes this program sent or received; ignored once the monitor is shut down. */
	public void addTrafficBytes(long bytes)
	{
		if (!stopped && bytes > 0)
		{
			trafficBytes.addAndGet(bytes);
		}
	}

	/**
	 * The program's own traffic since the previous call (the filler asks once per sampling
	 * interval, as the native figure it is taken from covers one interval); the count restarts.
	 */
	public long getTrafficBytes()
	{
		return trafficBytes.getAndSet(0L);
	}

	/** Stop counting: the current monitor drops further reports and is forgotten. */
	public static synchronized void shutdown()
	{
		if (instance != null)
		{
			instance.stopped = true;
			instance.trafficBytes.set(0L);
			instance = null;
		}
	}
}

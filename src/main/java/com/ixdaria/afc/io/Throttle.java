package com.ixdaria.afc.io;

/**
 * Paces transfers by handing each block a start time spaced by block size over rate; several
 * streams can share one instance.
 */
public class Throttle
{
	private static final String DEBUG_PROPERTY = System.getProperty("com.ixdaria.afc.io.ThrottleSetting.debug");
	protected static final boolean DEBUG = "true".equalsIgnoreCase(DEBUG_PROPERTY);

	private volatile int lastBlock = Integer.MIN_VALUE;
	private volatile long blockDelay = Integer.MIN_VALUE;
	private volatile long nextTime = Long.MIN_VALUE;
	private long rate = 0;

	public Throttle()
	{
		this(0);
	}

	public Throttle(long rate)
	{
		setRate(rate);
	}

	public static Throttle create()
	{
		return new Throttle();
	}

	/**
	 * The throttle of one direction of a ThrottleSetting (0 inbound, 1 outbound), for the streams that
	 * the engine builds with its ThrottleSetting: the setting charges each block and blocks the caller
	 * itself, so the block may start at once.
	 */
	public static Throttle of(final ThrottleSetting setting, final byte byInOrOut)
	{
		return new Throttle()
		{
			public boolean isThrottled()
			{
				return setting.isThrottled(byInOrOut);
			}

			public long reserve(int blockSize)
			{
				setting.filter(byInOrOut, blockSize);
				return System.currentTimeMillis();
			}
		};
	}

	/**
	 * Set throttle rate.
	 *
	 * @param rateInBps   transfer rate limit (-1 to set unlimited rate)
	 */
	public void setRate(long rateInBps)
	{
		// Stored in bytes per second: 8192 becomes 1024. Zero or negative means not throttled.
		rate = rateInBps >> 3;
	}

	/**
	 * Get throttle rate.
	 *
	 * @return transfer rate limit
	 */
	public long getRate()
	{
		return (rate << 3);
	}

	public boolean isThrottled()
	{
		return (rate > 0);
	}

	/**
	 * Reserve bandwidth for data transfer.
	 *
	 * @param blockSize	block size (in bytes) to be transfered
	 * @return time to start sending the block
	 */
	public synchronized long reserve(int blockSize)
	{
		long now = System.currentTimeMillis();
		if (blockSize != lastBlock)
		{
			lastBlock   = blockSize;
			// At 1024 bytes per second, a 2048-byte block gives a 2000 ms delay. Only recomputed
			// when the block size changes.
			blockDelay  = (1000L * blockSize) / rate;
		}

		// If the schedule is behind now by less than 500 ms, it keeps accumulating so short stalls
		// are caught up; otherwise it restarts from now.
		if (now < nextTime || now - 500 < nextTime)
			nextTime += blockDelay;
		else
			nextTime = now + blockDelay;

		return nextTime;
	}
}

package com.ixdaria.afc.io;

import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimitRule;
import com.ixdaria.afc.util.DateUtil;

public class ThrottleSetting
{
	private final static String debugSetting = System.getProperty("com.ixdaria.afc.io.ThrottleSetting.debug");
	public final static boolean debug = "true".equalsIgnoreCase(debugSetting);

	private volatile long lastRate = -1;
	private volatile long blockCredit = 0;
	private volatile long windowStart = -1;

	private volatile IXProtocol.Option.TrafficLimit trafficLimit = null;

	public ThrottleSetting()
	{
		this(new IXProtocol.Option.TrafficLimit());
	}

	public ThrottleSetting(IXProtocol.Option.TrafficLimit trafficLimit)
	{
		setTrafficLimit(trafficLimit);
	}

	public static ThrottleSetting create()
	{
		return new ThrottleSetting();
	}

	/** The name the v10 FileIoContext callers (007 account.Admin$BandwidthControlSettings) use for create(). */
	public static ThrottleSetting newInstance()
	{
		return create();
	}

	public void setTrafficLimit(IXProtocol.Option.TrafficLimit trafficLimit)
	{
		this.trafficLimit = trafficLimit;
	}

	public void setBandwidth(long rate)
	{
		// Zero is turned into -1, which getMaxBytesPerSecond treats as unlimited.
		rate = rate ==0?-1:rate;  // converts 0 to -1
		trafficLimit = new IXProtocol.Option.TrafficLimit();
		trafficLimit.add(new TrafficLimitRule((byte) 0, rate));
		trafficLimit.add(new TrafficLimitRule((byte) 1, rate));
	}

	/**
	 * The name the v10 FileIoContext callers (007 RpsHandler.applyTrafficLimit, account.Admin$BandwidthControlSettings)
	 * use for setBandwidth: the limit in bits per second for both directions, 0 for none.
	 */
	public void setLimit(long limit)
	{
		setBandwidth(limit);
	}

	/**
	 * setBandwidth under the name the replication receiver (ars obs7 FileService.applyTrafficLimit)
	 * uses: the current maximum transfer of the receiver's traffic limit, 0 for none.
	 */
	public void setMaxTransfer(long maxTransfer)
	{
		setBandwidth(maxTransfer);
	}

	private long getMaxBytesPerSecond(byte byInOrOut)
	{
		long max = -1;
		max = (trafficLimit != null) ? trafficLimit.getCurrentMaxTransfer(byInOrOut) : -1;

		if (max == -1)
		{
			return 0;
		}
		// The limit is in bits per second; shifting by 3 divides by 8, e.g. 8000 bits gives 1000
		// bytes.
		return max >> 3; // convert to bytes per second
	}

	public boolean isAnyThrottled()
	{
		return isThrottled((byte) 0) || isThrottled((byte) 1);
	}

	/** CloudStorage's name of isAnyThrottled(). */
	public boolean isEnabled()
	{
		return isAnyThrottled();
	}

	public boolean isThrottled(byte byInOrOut)
	{
		return getMaxBytesPerSecond(byInOrOut) > 0;
	}

	// Blocks the calling thread as needed to keep the transfer within the throttled rate.
	public void filter(byte byInOrOut, int blockSize)
	{

		long targetRate = getMaxBytesPerSecond(byInOrOut);

		// The block is weighted up by 1/8 + 1/16, e.g. 8192 becomes 8192 + 1024 + 512 = 9728
		// bytes.
		int realBlockSize = blockSize + ((blockSize >> 3) + (blockSize >> 4)); //  blocksize*1.1875

		if (targetRate == 0)
		{
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + "[ThrottleSetting.filter][Thread]'" + Thread.currentThread().getName() + "'@" + hashCode() + " No throttled bandwidth, " + "BlockSize=" + realBlockSize + " byInOrOut= " + byInOrOut);
			}
			return;
		}

		// A changed limit discards the credit built under the old rate.
		if (lastRate != targetRate)
		{
			// Different rate - start a new sample window
			lastRate = targetRate;
			blockCredit = 0;
		}

		long currentMillis = System.currentTimeMillis();

		if (blockCredit <= 0)
		{
			blockCredit = realBlockSize;
			windowStart = currentMillis;
		}
		else
		{
			// Has a backlog - check whether we have a new window
			long startAgo = currentMillis - windowStart;
			// After more than 3 seconds the window restarts, so long idle gaps do not leave an old
			// backlog to sleep off.
			if (startAgo > 3000)
			{
				blockCredit = realBlockSize;
				windowStart = currentMillis;
			}
			else
			{
				// Time the credited bytes should have taken at the target rate, minus time already
				// spent; e.g. 9728 bytes at 1000 B/s after 2000 ms gives 7728 ms.
				long wake = ((1000 * blockCredit) / lastRate) - startAgo;

				synchronized (this)
				{
					try
					{
						// Delays of one second or less are not slept, so waits happen only once a
						// backlog has built up.
						if (wake > 1000)
						{
							if (debug)
							{
								System.out.println(DateUtil.getTimestamp() + "[ThrottleSetting.filter][Thread]'" + Thread.currentThread().getName() + "'@" + hashCode() + " BlockSize=" + realBlockSize + " Sleeping for " + wake + "ms");
							}
							wait(wake);
						}
						blockCredit += realBlockSize;
					}
					catch (InterruptedException e)
					{
						// just go on
					}
				}
			}
		}
	}
}

package com.ixdaria.afc.io;

import com.ixdaria.afc.util.DateUtil;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class allows the rate of transfer to be controlled by a
 * <code>Throttle</code> object. This <code>OutputStream</code>'s
 * <code>write()</code> methods will not return until there is sufficient
 * bandwidth remaining, according to the <code>Throttle</code>.
 * <pre>
 * Example usage:
 *  This example shows how you could make a throttled FileOutputStream.
 *  <code>
 *
 *  void f(File f)
 *  {
 *  	Throttle throttle = Throttle.create();
 *  	throttle.setRate(1024);
 *  	OutputStream fos = new ThrottledOutputStream(new FileOutputStream(f), throttle);
 * 		...write to the fos as you would a normal file...
 *  }
 *  </code>
 * </pre>
 */
public class ThrottledOutputStream
extends OutputStream
{
	private Throttle throttle;
	private OutputStream out;

	public ThrottledOutputStream(OutputStream out, Throttle throttle)
	{
		this.out = out;
		this.throttle = throttle;
	}

	/** The engine's form: paced by the outbound limit of its ThrottleSetting. */
	public ThrottledOutputStream(OutputStream out, ThrottleSetting setting)
	{
		this(out, Throttle.of(setting, (byte) 1));
	}

	public void write(int b)
	throws IOException
	{
		byte[] data = new byte[1];
		data[0] = (byte)b;
		int len = data.length;

		write(data, 0, len);
	}

	public void write(byte[] buf)
	throws IOException
	{
		write(buf, 0, buf.length);
	}

	public void write(byte[] buf, int off, int len)
	throws IOException
	{
		// Zero or negative lengths write nothing and reserve no time.
		if (len <= 0)
			return;

		// Perform synchronous writes to the file when not throttled.
		if (!throttle.isThrottled())
		{
			out.write(buf, off, len);
			return;
		}

		// When throttled, this loop is used to generate a series of short
		// writes with delays between them. For each block of data to be transfered
		// we "reserve" some time onto which this block will be transfered.

		try
		{
			// Truncate individual short writes into 2K or less chunks so that delays between writes are not too long.
			int iMaxBlockSize = 2 * 1024;

			// We write and sleep in a loop until all data has been written.
			while (true)
			{
				// Only write what we need. Don't write more that the provided buffer size.
				int iWriteBlockSize = Math.min(len, iMaxBlockSize);

				// Reserve time for this block.
				long lSleepTime = throttle.reserve(iWriteBlockSize);

				// Write the block to the underlying stream.
				out.write(buf, off, iWriteBlockSize);

				// Calculate how long we want to wait before writing the next block
				lSleepTime -= System.currentTimeMillis();
				if (lSleepTime > 0)
				{
					if (Throttle.DEBUG)
					{
						System.out.println(DateUtil.getCurrentTimestamp() + "[ThrottledOutputStream.write]" +
							"[Thread]'" + Thread.currentThread().getName() + "'@" + this.hashCode() + " " +
							"BlockSize=" + iWriteBlockSize + " " +
							"Sleeping for " + lSleepTime + "ms");
					}

					Thread.sleep(lSleepTime);
				}

				// Break out of the loop if there is no more to write.
				if (iWriteBlockSize == len)
					break;

				// Adjust the offset and size of the next write.
				off += iWriteBlockSize;
				len -= iWriteBlockSize;
			}
		}
		catch (InterruptedException e)
		{
			throw new IOException("[ThrottledOutputStream.write] InterruptedException", e);
		}
	}

	public void flush()
	throws IOException
	{
		out.flush();
	}

	public void close()
	throws IOException
	{
		out.close();
	}
}

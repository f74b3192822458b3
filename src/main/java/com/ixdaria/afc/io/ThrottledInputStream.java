package com.ixdaria.afc.io;

import com.ixdaria.afc.util.DateUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class allows the rate of input to be controlled by a
 * <code>Throttle</code> object. This <code>InputStream</code>'s
 * <code>read()</code> methods will not return until there is sufficient
 * bandwidth remaining, according to the <code>Throttle</code>.
 * <pre>
 * Example usage:
 *  This example shows how you could make a throttled InputStream.
 *  <code>
 *
 *  void f(InputStream is)
 *  {
 *  	Throttle throttle = Throttle.create();
 *  	throttle.setRate(1024);
 *  	InputStream fis = new ThrottledInputStream(is, throttle);
 * 		...read from the fis as you would a normal input stream...
 *  }
 *  </code>
 * </pre>
 */

public class ThrottledInputStream
extends InputStream
{
	private Throttle throttle;
	private InputStream inputstream;

	public ThrottledInputStream(InputStream inputstream, Throttle throttle)
	{
		this.inputstream    = inputstream;
		this.throttle       = throttle;
	}

	/** The engine's form: paced by the inbound limit of its ThrottleSetting. */
	public ThrottledInputStream(InputStream inputstream, ThrottleSetting setting)
	{
		this(inputstream, Throttle.of(setting, (byte) 0));
	}

	public int read()
	throws IOException
	{
		byte abByte[] = new byte[1];
		if (read(abByte, 0, 1) == -1)
			return -1;
		return abByte[0] & 0xff;
	}

	public int read(byte abByte[])
	throws IOException
	{
		return read(abByte, 0, abByte.length);
	}

	public int read(byte abByte[], int iOffset, int iLen)
	throws IOException
	{
		// Perform synchronous reads to the file when not throttled.
		if (!throttle.isThrottled() || iLen == 0)
			return inputstream.read(abByte, iOffset, iLen);

		// When throttled, this loop is used to generate a series of short
		// reads with delays between them. For each block of data to be read
		// we "reserve" some time onto which this block will be transfered.

		try
		{
			int iTotalBytesRead = 0;

			// Truncate individual short reads into 2K or less chunks so that delays between reads are not too long.
			int iMaxBlockSize = 2 * 1024;

			// We read and sleep in a loop for as long as the input data stream has not reached EOF.
			while (iLen != 0)
			{
				// Each step asks for at most 2048 bytes, so the sleep per step stays bounded.
				int iReadBlockSize = Math.min(iLen, iMaxBlockSize);

				// Reserve time for this block.
				long lSleepTime = throttle.reserve(iReadBlockSize);

				// Read the actual bytes from the file.
				int iBytesRead = inputstream.read(abByte, iOffset, iReadBlockSize);
				// On end of stream any bytes already read this call are still returned.
				if (iBytesRead == -1)
					break;

				// Calculate how long we want to wait before reading the next block
				lSleepTime -= System.currentTimeMillis();
				if (lSleepTime > 0)
				{
					if (Throttle.DEBUG)
					{
						System.out.println(DateUtil.getCurrentTimestamp() + "[ThrottledInputStream.write]" +
							"[Thread]'" + Thread.currentThread().getName() + "'@" + this.hashCode() + " " +
							"BlockSize=" + iReadBlockSize + " " +
							"Sleeping for " + lSleepTime + "ms");
					}

					Thread.sleep(lSleepTime);
				}

				// Mark how many bytes we have actually read this far and adjust the offset and size of the next read.
				iTotalBytesRead += iBytesRead;
				iOffset         += iBytesRead;
				// A short read leaves iLen above zero, so the loop keeps reading until the full
				// length is filled or the stream ends.
				iLen            -= iBytesRead;
			}

			// Returns -1 only when nothing was read at all.
			return (iTotalBytesRead == 0)?-1:iTotalBytesRead;
		}
		catch (InterruptedException e)
		{
			// An interrupted sleep surfaces as an IOException; bytes already placed in the buffer
			// during this call are not reported.
			throw new IOException("[ThrottledOutputStream.write] InterruptedException", e);
		}
	}

	public int available()
	throws IOException
	{
		return inputstream.available();
	}

	public long skip(long n)
	throws IOException
	{
		byte buf[] = new byte[4096];

		int len;
		long toskip = n;
		// Skips by reading and discarding, so skipped bytes are throttled like normal reads.
		while (toskip > 0 && (len = read(buf, 0, (int)Math.min(toskip, buf.length))) != -1)
			toskip -= len;

		return n - toskip;
	}

	public void close()
	throws IOException
	{
		inputstream.close();
	}

}

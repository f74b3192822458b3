/*
 * Wraps an input stream and logs timing figures through an optional CloudEvent. Each read or skip
 * that yields bytes adds to the byte count and records the time. Any failure records the error and
 * its time, then is rethrown as an IOException. close closes the inner stream, then logs bytes
 * consumed against the expected length, the time since creation and the time since the last read.
 * If an error occurred, it also logs the error's time relative to the last read.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.cloud.CloudEvent;

import java.io.IOException;
import java.io.InputStream;

public class TimedInputStream extends InputStream
{
	// Variables - downloading tracking
	private InputStream stream;

	private long startTime; // creation time of this stream
	private long lastReadTime; // time of the last successful read
	/**
	 * Stays -1 until a read or skip fails.
	 */
	private long errorTime = -1; // consider read error time
	private long bytesRead = 0; // bytes consumed so far

	// Variables - internal assign
	private String label; // prefix of the log messages

	private long expectedLength; // expected length in bytes

	private Throwable lastError = null; // record the error that is thrown during reading
	private CloudEvent connection;

	public TimedInputStream(InputStream is, String label, long expectedLength, CloudEvent connection)
	{
		this.stream = is;
		this.label = label;
		this.expectedLength = expectedLength;
		this.connection = connection;
		
		this.startTime = System.currentTimeMillis();
		log("start");
	}

	private void log(String mesg)
	{
		// Without a connection, nothing is logged.
		if (connection != null)
		{
			connection.info("[" + label + "] " + mesg);
		}
	}

	public int read() throws IOException
	{
		try
		{
			int b = stream.read();
			if (b >= 0)
			{
				bytesRead++;
				lastReadTime = System.currentTimeMillis();
			}
			return b;
		}
		catch (Throwable e)
		{
			errorTime = System.currentTimeMillis();
			lastError = e;
			// Throwables that are not IOExceptions, errors included, are wrapped so the method
			// keeps its IOException signature.
			throw (e instanceof IOException) ? (IOException) e : (new IOException(e));
		}
	}

	public int read(byte b[]) throws IOException
	{
		try
		{
			int count = stream.read(b);
			if (count > 0)
			{
				bytesRead += count;
				lastReadTime = System.currentTimeMillis();
			}
			return count;
		}
		catch (Throwable e)
		{
			errorTime = System.currentTimeMillis();
			lastError = e;
			throw (e instanceof IOException) ? (IOException) e : (new IOException(e));
		}
	}

	public int read(byte b[], int off, int len) throws IOException
	{
		try
		{
			int count = stream.read(b, off, len);
			if (count > 0)
			{
				bytesRead += count;
				lastReadTime = System.currentTimeMillis();
			}
			return count;
		}
		catch (Throwable e)
		{
			errorTime = System.currentTimeMillis();
			lastError = e;
			throw (e instanceof IOException) ? (IOException) e : (new IOException(e));
		}
	}

	public long skip(long n) throws IOException
	{
		try
		{
			long count = stream.skip(n);
			if (count > 0)
			{
				// Skipped bytes count as consumed, the same as bytes read.
				bytesRead += count;
				lastReadTime = System.currentTimeMillis();
			}

			return count;
		}
		catch (Throwable e)
		{
			errorTime = System.currentTimeMillis();
			lastError = e;
			throw (e instanceof IOException) ? (IOException) e : (new IOException(e));
		}
	}

	public void close() throws IOException
	{
		try
		{
			stream.close();
		}
		finally
		{
			// Runs even if the inner close throws. For example, a stream created 1000 ms ago and
			// last read 200 ms ago logs LastCreate=1000ms and LastRead=200ms.
			long endTime = System.currentTimeMillis();
			log("Consume=" + bytesRead + "/" + expectedLength);
			log("LastCreate=" + (endTime - startTime) + "ms");
			log("LastRead=" + (endTime - lastReadTime) + "ms");
			if (lastError != null)
			{
				log("LastErrVsLastRead=" + (errorTime - lastReadTime) + "ms (err:" + lastError.getMessage() + ")");
			}
		}
	}
}

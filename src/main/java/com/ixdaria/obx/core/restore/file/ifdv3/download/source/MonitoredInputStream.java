/*
 * Wraps an InputStream to record bytes read or skipped, plus when the stream was created, last
 * read and last failed. These figures go out through the listener's hidden info events when the
 * stream closes. Each read and skip delegates directly. Any Throwable is recorded and rethrown as
 * an IOException, with non-IOExceptions wrapped, and @SneakyThrows lets it escape signatures that
 * declare none.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.cloud.CloudOptions;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

/**
 * @(#)MonitoredInputStream.java
 * 
 * Monitor data reading and log the read statistics when the stream is closed.
 */
public class MonitoredInputStream extends InputStream
{
	private InputStream stream;
	/**
	 * Times come from System.currentTimeMillis. errorTime stays -1 until a failure is recorded.
	 */
	private long createdTime, lastReadTime, errorTime = -1, bytesRead = 0;
	private String label;
	private long totalSize;
	private Throwable lastError = null;
	private CloudOptions listener;

	public MonitoredInputStream(InputStream stream, String label, long totalSize, CloudOptions listener)
	{
		this.stream = stream;
		this.label = label;
		this.totalSize = totalSize;
		this.listener = listener;

		this.createdTime = System.currentTimeMillis();

		log("start");
	}

	private void log(String msg)
	{
		if (listener != null)
		{
			listener.fireHideInfoEvent("[" + label + "] " + msg);
		}
	}

	@Override
	@SneakyThrows
	public int read()
	{
		try
		{
			int result = stream.read();
			// The single-byte form returns -1 at end of stream, so only results of 0 or more count
			// as one byte.
			if (result >= 0)
			{
				bytesRead += 1;
				lastReadTime = System.currentTimeMillis();
			}
			return result;
		}
		catch (Throwable e)
		{
			errorTime = System.currentTimeMillis();
			lastError = e;
			throw (e instanceof IOException) ? (IOException) e : new IOException(e);
		}
	}

	@Override
	@SneakyThrows
	public int read(byte[] buf)
	{
		try
		{
			int result = stream.read(buf);
			if (result > 0)
			{
				bytesRead += result;
				lastReadTime = System.currentTimeMillis();
			}
			return result;
		}
		catch (Throwable e)
		{
			errorTime = System.currentTimeMillis();
			lastError = e;
			throw (e instanceof IOException) ? (IOException) e : new IOException(e);
		}
	}

	@Override
	@SneakyThrows
	public int read(byte[] buf, int off, int len)
	{
		try
		{
			int result = stream.read(buf, off, len);
			if (result > 0)
			{
				bytesRead += result;
				lastReadTime = System.currentTimeMillis();
			}
			return result;
		}
		catch (Throwable e)
		{
			errorTime = System.currentTimeMillis();
			lastError = e;
			throw (e instanceof IOException) ? (IOException) e : new IOException(e);
		}
	}

	@Override
	@SneakyThrows
	public long skip(long n)
	{
		try
		{
			long result = stream.skip(n);
			if (result > 0)
			{
				// Skipped bytes count toward the Consume total just like read ones.
				bytesRead += result;
				lastReadTime = System.currentTimeMillis();
			}
			return result;
		}
		catch (Throwable e)
		{
			errorTime = System.currentTimeMillis();
			lastError = e;
			throw (e instanceof IOException) ? (IOException) e : new IOException(e);
		}
	}

	@Override
	public void close() throws IOException
	{
		try
		{
			stream.close();
		}
		finally
		{
			// In finally, so the statistics are logged even when closing the wrapped stream
			// throws.
			long closeTime = System.currentTimeMillis();

			// For example, 500 bytes consumed of a 1000-byte total logs Consume=500/1000.
			log("Consume=" + bytesRead + "/" + totalSize);
			log("LastCreate=" + (closeTime - createdTime) + "ms");
			log("LastRead=" + (closeTime - lastReadTime) + "ms");

			if (lastError != null)
			{
				// For example, a last read at 1000 ms and an error at 1250 ms logs 250ms.
				log("LastErrVsLastRead=" + (errorTime - lastReadTime) + "ms (err:" + lastError.getMessage() + ")");
			}
		}
	}
}

// Written for this build: the engine's resumable download stream (in no file; the OBS manager reads its downloads through one; the flattened 012 ObsFileInputStream is its only form). It stands beside CloudStorage because it reads CloudStorage's resume settings (resumeRetryCount, resumeUpperSleepLimit: package statics that nothing else reads) and comes into the build with it.
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.ProgressiveSleep;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.text.MessageFormat;

/**
 * Reads a source and, when a read fails, reopens the source where the read stopped and goes on,
 * waiting longer before each new try (resumeRetryCount tries, the waits bounded by
 * resumeUpperSleepLimit minutes), as long as the source can resume and the operation is not
 * interrupted.
 */
public class DownloadStream extends InputStream
{
	private ConnectInfo source;
	private CloudOptions logger;
	private InputStream currentStream;
	/**
	 * Bytes already handed to the reader; a retry reopens the source at this offset, so no byte is
	 * repeated or skipped.
	 */
	private long position;

	public DownloadStream(ConnectInfo source, CloudOptions logger) throws IOException, RestClientException
	{
		this.source = source;
		this.logger = logger;
		this.position = 0;
		this.currentStream = source.openInputStream(0);
	}

	@Override
	public void close() throws IOException
	{
		try
		{
			if (this.currentStream != null)
				this.currentStream.close();
			// Without a source a later read fails instead of reopening.
			this.source = null;
		}
		finally
		{
			super.close();
		}
	}

	@Override
	public int read() throws IOException
	{
		byte[] buf = new byte[1];
		if (read(buf, 0, 1) == -1)
			return -1;
		return buf[0] & 0xFF;
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		final String METHOD_NAME = "[CloudManager.ResumableInputStream.read] ";
		ProgressiveSleep retrySleep = null;
		int numRetry = 0;
		while (true)
		{
			if (this.logger.isInterrupted())
				throw new InterruptedExpt();
			try
			{
				if (this.currentStream == null)
				{
					if (source == null)
						throw new IOException("No info for resume connection");
					this.currentStream = source.openInputStream(position);
				}
				int iRead = this.currentStream.read(b, off, len);
				if (iRead > 0)
					position += iRead;
				return iRead;
			}
			catch (EOFException e)
			{
				// End of file is passed on at once and never retried.
				throw e;
			}
			catch (Throwable t)
			{
				if (retrySleep == null)
					retrySleep = new ProgressiveSleep(ProgressiveSleep.DEFAULT_INTERVAL, 2, CloudStorage.resumeRetryCount, CloudStorage.resumeUpperSleepLimit * 60 * 1000L);
				if (!(this.logger.isInterrupted() || source == null || !source.isResumable() || numRetry >= CloudStorage.resumeRetryCount || retrySleep.isExhausted()))
				{
					numRetry++;
					try
					{
						if (this.currentStream != null)
							this.currentStream.close();
					}
					catch (Throwable ignored)
					{
						// The broken stream is dropped anyway.
					}
					this.currentStream = null;
					String msg = MessageFormat.format(METHOD_NAME + "Will resume download file \"{0}\" at pos {1} after {2} seconds (# of retry: {3}/{4}. Reason={5}: {6})",
						source.path, position, retrySleep.getSleepTime() / 1000, retrySleep.getRetryCount() + 1, CloudStorage.resumeRetryCount, t.getClass().getName(), t.getMessage());
					this.logger.fireInfoEvent(msg);
					if (CloudStorage.debugEnabled)
						System.out.println(msg);
					try
					{
						retrySleep.sleep(this);
					}
					catch (InterruptedException e)
					{
						Thread.currentThread().interrupt();
						throw new InterruptedIOException();
					}
					continue;
				}
				else if (t instanceof IOException)
					throw (IOException) t;
				else
					throw new IOException(t);
			}
		}
	}
}

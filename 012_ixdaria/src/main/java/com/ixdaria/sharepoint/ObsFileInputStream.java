/*
 * Wraps a stream from an ObsStreamInfo and counts the bytes read, so that when a read fails the
 * stream can be closed and reopened at the same offset after a backoff wait. The constructor opens
 * the stream at offset 0. Each read call gets its own retry budget, created on its first failure.
 * Cancellation from the progress listener is checked before every attempt, and close drops the
 * source so that no later reopen can happen.
 */
package com.ixdaria.sharepoint;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.text.MessageFormat;
import com.ixdaria.afc.util.RetryBackoff;
import com.ixdaria.aua.CloudManager;

/**
 * To support resume and retry if stream fail
 *
 */
public class ObsFileInputStream extends InputStream
{
	private ObsStreamInfo source;
	private ProgressListener2 logger;
	private InputStream currentStream;
	/**
	 * Total bytes delivered so far; used as the offset when reopening.
	 */
	private long position;

	public ObsFileInputStream(final ObsStreamInfo source, ProgressListener2 logger) throws ServiceException, IOException
	{
		this.source = source;
		this.logger = logger;
		this.position = 0;
		this.currentStream = source.openAtOffset(0);
	}

	@Override
	public void close() throws IOException
	{
		try {
			if (this.currentStream != null)
				this.currentStream.close();
			this.source = null;
		}
		finally {
			super.close();
		}
	}

	@Override
	public int read() throws IOException 
	{
		byte[] buf = new byte[1];
		if (read(buf, 0, 1) == -1) {
			return -1;
        }
		// Masks to 0..255, so a byte of -1 returns 255 and stays distinct from the -1 end marker.
		return buf[0] & 0xFF;
	}

	@Override
	public int read(byte[] b) throws IOException 
	{
		return read(b, 0, b.length);
	}

	@Override
	public int read(final byte[] b, final int offs, final int len) throws IOException 
	{
		final String METHOD_NAME = "[CloudManager.ResumableInputStream.read] ";
		RetryBackoff retryManager = null;
		int numRetry = 0;
		while (true) {
			if (this.logger.isCancelled()) {
				throw new CloudInterruptedException();
            }
			try {
				if (this.currentStream == null) {
					if (source == null) {
						throw new IOException("No info for resume connection"); //$NON-NLS-1$
                    }
					// Reached after a failed attempt has nulled the stream; a failing reopen is
					// caught below and retried like a failed read.
					this.currentStream = source.openAtOffset(position);
				}
				final int retVal = this.currentStream.read(b, offs, len);
				if (retVal > 0) {
					position += retVal;
                }
				return retVal;

			} catch (EOFException e) {
				// End-of-file errors are passed through without retrying.
				throw e;

			} catch (Throwable t) {
				if (retryManager == null) {
					retryManager = new RetryBackoff(1000L, 2, CloudManager.MAX_RETRIES, 1000 * CloudManager.RETRY_DELAY_SECONDS);
                }
				// Retries only if not cancelled, a source remains, the source can resume, and
				// neither the retry count nor the backoff is exhausted; otherwise the error is
				// rethrown, wrapped in an IOException if it is not one.
				if (!(this.logger.isCancelled() || source == null || !source.canResume() || numRetry >= CloudManager.MAX_RETRIES || retryManager.isExhausted())) {
					numRetry++;
					try {
						if (this.currentStream != null) {
							this.currentStream.close();
                        }
					} catch (Throwable oops) {
						;
					}
					this.currentStream = null;
					final int currentRetry = retryManager.getRetryCount();
					final long timeLeft = retryManager.getWaitTime();

					final String msg = MessageFormat.format(METHOD_NAME + "Will resume download file \"{0}\" at pos {1} after {2} seconds (# of retry: {3}/{4}. Reason={5}: {6})", // $NON-NLS-1$
							source.name, position, timeLeft / 1000, currentRetry + 1, CloudManager.MAX_RETRIES, t.getClass().getName(), t.getMessage() ) ;
					this.logger.progress(msg);
					if (CloudManager.DEBUG) {
						System.out.println(METHOD_NAME + msg);
                    }
					try {
						retryManager.waitFor(this);
					} catch (InterruptedException oops) {
						// Restores the interrupt flag before reporting the interruption as an
						// InterruptedIOException.
						Thread.currentThread().interrupt();
						throw new InterruptedIOException();
					}
					continue; // retry
				} else if (t instanceof IOException) {
					throw (IOException) t;
                } else {
					throw new IOException(t);
                }
			}
		}
	}


}

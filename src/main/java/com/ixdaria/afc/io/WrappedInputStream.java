package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.ExecutionResult;
import com.ixdaria.afc.util.RetryException;

/**
 * A null delegate behaves as an empty stream: reads return -1 and close does nothing.
 */
public class WrappedInputStream extends InputStream
{
	private InputStream delegate;

	/** The last bytes read from the delegate (1 << windowBits of them), for {@link #rewind()}; null keeps none. */
	private final byte[] window;

	/** Bytes kept in the window, and the window index the next byte goes to. */
	private int keptCount = 0;
	private int keptEnd = 0;

	/** After a rewind: the kept bytes still to be handed out again before the delegate is read further. */
	private byte[] replay;
	private int replayPos = 0;

	public WrappedInputStream(InputStream delegate)
	{
		this.delegate = delegate;
		this.window = null;
	}

	/**
	 * The form ProcessInputStream builds (003 twin TransferInputStream(in, 7)): the last
	 * 1 << windowBits bytes read (128 for 7) are kept, so the dump checks can go back and read
	 * them again: the header once the first 64 bytes are read, the tail (completion line) at the end.
	 */
	public WrappedInputStream(InputStream delegate, int windowBits)
	{
		this.delegate = delegate;
		this.window = new byte[1 << windowBits];
	}

	/**
	 * Goes back to the first kept byte: the next reads return the kept bytes again, oldest first,
	 * then go on with the delegate (003 twin's reset "to the first mark").
	 */
	public synchronized void rewind()
	{
		if (window == null)
		{
			return;
		}
		replay = new byte[keptCount];
		int start = (keptEnd - keptCount + window.length) % window.length;
		for (int i = 0; i < keptCount; i++)
		{
			replay[i] = window[(start + i) % window.length];
		}
		replayPos = 0;
	}

	private void keep(byte[] b, int off, int count)
	{
		for (int i = 0; i < count; i++)
		{
			window[keptEnd] = b[off + i];
			keptEnd = (keptEnd + 1) % window.length;
		}
		keptCount = Math.min(window.length, keptCount + Math.max(count, 0));
	}

	public void close() throws IOException
	{
		if (delegate != null)
		{
			delegate.close();
		}
	}

	@SneakyThrows
	public int read()
	{
		if (window != null)
		{
			byte[] one = new byte[1];
			int n = read(one, 0, 1);
			return n <= 0 ? -1 : (one[0] & 0xFF);
		}
		try
		{
			return delegate == null ? -1 : delegate.read();
		}
		catch (IOException e)
		{
			// A premature EOF becomes a RetryException; @SneakyThrows lets checked exceptions
			// leave without a throws clause.
			throw ExecutionResult.isRetryable(e) ? new RetryException(e.getMessage(), e) : e;
		}
	}

	@SneakyThrows
	public int read(byte[] b, int off, int len)
	{
		if (window != null)
		{
			synchronized (this)
			{
				if (replay != null && replayPos < replay.length && len > 0)
				{
					int n = Math.min(len, replay.length - replayPos);
					System.arraycopy(replay, replayPos, b, off, n);
					replayPos += n;
					return n;
				}
				replay = null;
				try
				{
					int count = delegate == null ? -1 : delegate.read(b, off, len);
					keep(b, off, count);
					return count;
				}
				catch (IOException e)
				{
					throw ExecutionResult.isRetryable(e) ? new RetryException(e.getMessage(), e) : e;
				}
			}
		}
		try
		{
			return delegate == null ? -1 : delegate.read(b, off, len);
		}
		catch (IOException e)
		{
			throw ExecutionResult.isRetryable(e) ? new RetryException(e.getMessage(), e) : e;
		}
	}
}

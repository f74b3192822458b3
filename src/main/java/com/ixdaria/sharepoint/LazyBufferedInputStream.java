package com.ixdaria.sharepoint;

import java.io.InputStream;

/**
 * Subclasses implement fillBuffer to load buffer, set position to 0 and count to the valid length,
 * and set eof once no more data follows.
 */
public abstract class LazyBufferedInputStream extends InputStream
{
	// The following members are used to implement simple local buffering.
	protected byte[]  buffer;// the bufferred content (fetched data). "count" defines the end of the buffer and "position" defines the start of the buffer. 

	protected int     position; // (a) If a negative of this member means the buffer is consumed 
	// If this member is positive, the value means the read position of the buffer.
	protected int     count;// (b) This member indicates how many bytes in the buffer is valid, it means the end position of the buffer.

	protected boolean eof;

	public LazyBufferedInputStream()
	{
		position = -1;
	}

	protected abstract void fillBuffer();

	public int read()
	{
		byte[] buf1 = new byte[1];
		int n;
		do
		{
			n = read(buf1, 0, 1);
		}
		while (n == 0);
		if (n == -1)
			return -1;
		else
			return buf1[0] & 0xff;
	}

	public int read(byte[] dest, int start, int size)
	{
		// A negative position means the buffer is used up, so it is refilled unless eof has been
		// reached.
		if (position < 0)
		{
			if (eof)
			{
				return -1;
			}

			fillBuffer();
		}

		int len = size;
		int diff = count - position;
		// Each call copies at most what is left in the buffer, so a read may return fewer bytes
		// than size.
		if (size > diff)
		{
			len = diff;
		}

		System.arraycopy(buffer, position, dest, start, len);
		position = position + len;

		// A fully drained buffer is marked consumed, so the next read refills it.
		if (position >= count)
		{
			position = -1;
			count = 0;
		}

		return len;
	}

}

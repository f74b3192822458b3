package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The part of a stream that follows a start marker and ends before an end byte: the bytes up to
 * and including the first occurrence of the marker are skipped, and the stream ends at the first
 * end byte after it (or where the source ends). GmailManager reads the base64 "raw" value out of
 * a message's JSON this way, without holding the whole message in memory. A source without the
 * marker gives an empty stream.
 */
public class SubInputStream extends FilterInputStream
{
	private final byte[] startMarker;

	private final byte endByte;

	private boolean started;

	private boolean ended;

	public SubInputStream(InputStream in, byte[] startMarker, byte endByte)
	{
		super(in);
		this.startMarker = startMarker;
		this.endByte = endByte;
	}

	/** Skips the source up to and including the start marker; false if the source ends first. */
	private boolean skipToStart() throws IOException
	{
		// A partial match falls back to the longest prefix of the marker that still matches.
		int matched = 0;
		while (matched < startMarker.length)
		{
			int b = in.read();
			if (b < 0)
				return false;
			while (matched > 0 && (byte) b != startMarker[matched])
				matched = fallback(matched);
			if ((byte) b == startMarker[matched])
				matched++;
		}
		return true;
	}

	/** The length of the longest proper prefix of the marker that ends the first matched bytes. */
	private int fallback(int matched)
	{
		for (int len = matched - 1; len > 0; len--)
		{
			boolean same = true;
			for (int i = 0; i < len && same; i++)
				same = startMarker[i] == startMarker[matched - len + i];
			if (same)
				return len;
		}
		return 0;
	}

	private boolean atEnd() throws IOException
	{
		if (ended)
			return true;
		if (!started)
		{
			started = true;
			if (!skipToStart())
				ended = true;
		}
		return ended;
	}

	@Override
	public int read() throws IOException
	{
		if (atEnd())
			return -1;
		int b = in.read();
		if (b < 0 || (byte) b == endByte)
		{
			ended = true;
			return -1;
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (len == 0)
			return 0;
		if (atEnd())
			return -1;
		int n = 0;
		while (n < len)
		{
			int c = in.read();
			if (c < 0 || (byte) c == endByte)
			{
				ended = true;
				break;
			}
			b[off + n++] = (byte) c;
			// Stop at what the source has at hand rather than block for a full buffer.
			if (in.available() <= 0)
				break;
		}
		return n == 0 ? -1 : n;
	}

	@Override
	public long skip(long n) throws IOException
	{
		long skipped = 0;
		while (skipped < n && read() >= 0)
			skipped++;
		return skipped;
	}

	@Override
	public int available() throws IOException
	{
		return 0;
	}

	@Override
	public boolean markSupported()
	{
		return false;
	}
}

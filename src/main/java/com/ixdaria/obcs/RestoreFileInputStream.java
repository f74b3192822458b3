package com.ixdaria.obcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * Written for this build, in no file: the base of the restore streams that serve a restored file
 * of known size from a position the reader can seek to (010 afc.microsoft.RestoreVHDFileInputStream
 * reads the merged virtual disk through it). A subclass reads at {@link #position} in
 * {@link #readBytes}; {@link #doRead} bounds the read by the size, stops it once the stream is
 * closed, interrupted or cancelled, and moves the position on by what was read.
 */
public abstract class RestoreFileInputStream extends InputStream
{
	/** Path of the restored file. */
	protected String path;

	/** Next byte to read. */
	protected long position = 0;

	/** Size of the restored file in bytes. */
	protected long size;

	/** Receives a StreamEvent after the reads of the subclass; never null. */
	protected final StreamListener eventHandler;

	private volatile boolean closed = false;

	/**
	 * @param listener the listener of the stream events, or null when no one listens (the events
	 *                 are then dropped)
	 */
	protected RestoreFileInputStream(String path, long size, StreamListener listener)
	{
		this.path = path;
		this.size = size;
		this.eventHandler = (listener != null) ? listener : event -> {};
	}

	/**
	 * Reads up to length bytes at the current position of the given stream, see {@link #doRead}.
	 */
	@Override
	public int read(byte[] bytes, int offset, int length) throws IOException
	{
		return doRead(this, bytes, offset, length);
	}

	@Override
	public int read() throws IOException
	{
		byte[] one = new byte[1];
		int n = read(one, 0, 1);
		return (n <= 0) ? -1 : (one[0] & 0xFF);
	}

	/**
	 * The common read of the restore streams: checks the stream is open and not stopped, returns -1
	 * at the end of the file, reads at most the bytes left through the stream's readBytes and moves
	 * its position on by the bytes read.
	 *
	 * @return the bytes read, or -1 at the end of the file
	 * @throws InterruptedIOException if the stream was stopped before anything could be read
	 */
	protected static int doRead(RestoreFileInputStream stream, byte[] bytes, int offset, int length) throws IOException
	{
		if (stream.closed)
		{
			throw new IOException(stream.getDebugPrefix() + " Stream closed: " + stream.path);
		}
		if ((offset < 0) || (length < 0) || (length > bytes.length - offset))
		{
			throw new IndexOutOfBoundsException("offset " + offset + ", length " + length + ", buffer " + bytes.length);
		}
		if (length == 0)
		{
			return 0;
		}
		if (stream.isInterrupted() || stream.isCancelled())
		{
			throw new InterruptedIOException(stream.getDebugPrefix() + " Read stopped: " + stream.path);
		}
		long left = stream.size - stream.position;
		if (left <= 0)
		{
			return -1;
		}
		int toRead = (int) Math.min(length, left);
		int read = stream.readBytes(bytes, offset, toRead);
		if (read > 0)
		{
			stream.position += read;
		}
		else if ((read == 0) && stream.isReadTimeOut())
		{
			// The read was cut short before any byte; an InputStream may not answer 0 here.
			throw new InterruptedIOException(stream.getDebugPrefix() + " Read stopped: " + stream.path);
		}
		return read;
	}

	/**
	 * Reads up to length bytes at {@link #position} into bytes; length never passes the end of the
	 * file. The position is moved on by the caller.
	 *
	 * @return the bytes read, or -1 if no more data
	 */
	protected abstract int readBytes(byte[] bytes, int offset, int length) throws IOException;

	/**
	 * True once the reader of the stream is gone (the stream was closed, interrupted or cancelled):
	 * a read in progress stops and returns what it has read so far.
	 */
	public boolean isReadTimeOut()
	{
		return closed || isInterrupted() || isCancelled();
	}

	/** Overridden by streams whose reading task can be interrupted. */
	protected boolean isInterrupted()
	{
		return false;
	}

	/** Overridden by streams whose restore can be cancelled. */
	protected boolean isCancelled()
	{
		return false;
	}

	/** Moves the read position; a position at or past the size reads the end of the file. */
	public void seek(long position)
	{
		if (position < 0)
		{
			throw new IllegalArgumentException("Negative position " + position);
		}
		this.position = position;
	}

	@Override
	public void close() throws IOException
	{
		closed = true;
	}

	/** Short name of the stream's kind, e.g. "VHD". */
	public abstract String getType();

	/** Prefix of the stream's debug and error messages. */
	public String getDebugPrefix()
	{
		return "[" + getType() + "]";
	}
}

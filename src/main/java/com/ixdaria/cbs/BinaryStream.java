package com.ixdaria.cbs;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import lombok.SneakyThrows;

/**
 * A growing byte buffer that records are serialized into before they are written to a file or
 * an index. Numbers are written big-endian, the order NumberUtil.readXxx(bytes, offset, true)
 * reads back. A string is written as the 4-byte length of its UTF-8 bytes followed by the bytes;
 * a length-prefixed byte array likewise.
 *
 * <p>A stream made over a given array starts empty at the array's offset; setLength marks bytes
 * already in the array as written.</p>
 */
public class BinaryStream extends OutputStream
{
	private byte[] buf;

	private final int offset;

	/** Bytes written, counted from offset. */
	private int count;

	public BinaryStream()
	{
		this(new byte[64], 0, 0);
	}

	/** A stream over the array from the offset, with room for len bytes before it grows. */
	public BinaryStream(byte[] bytes, int offset, int len)
	{
		this.buf = bytes == null ? new byte[Math.max(len, 16)] : bytes;
		this.offset = bytes == null ? 0 : offset;
		this.count = 0;
	}

	private void ensure(int more)
	{
		int need = offset + count + more;
		if (need > buf.length)
			buf = Arrays.copyOf(buf, Math.max(need, buf.length * 2));
	}

	@Override
	public void write(int b)
	{
		ensure(1);
		buf[offset + count++] = (byte) b;
	}

	@Override
	public void write(byte[] b, int off, int len)
	{
		ensure(len);
		System.arraycopy(b, off, buf, offset + count, len);
		count += len;
	}

	@Override
	public void write(byte[] b)
	{
		write(b, 0, b.length);
	}

	public void writeByte(int v)
	{
		write(v);
	}

	public void writeBytes(byte[] b)
	{
		write(b, 0, b.length);
	}

	public void writeBoolean(boolean v)
	{
		write(v ? 1 : 0);
	}

	public void writeShort(int v)
	{
		ensure(2);
		buf[offset + count++] = (byte) (v >>> 8);
		buf[offset + count++] = (byte) v;
	}

	public void writeInt(int v)
	{
		ensure(4);
		for (int shift = 24; shift >= 0; shift -= 8)
			buf[offset + count++] = (byte) (v >>> shift);
	}

	public void writeLong(long v)
	{
		ensure(8);
		for (int shift = 56; shift >= 0; shift -= 8)
			buf[offset + count++] = (byte) (v >>> shift);
	}

	/** The 4-byte length of the bytes, then the bytes. */
	public void writeLengthPrefixedBytes(byte[] b)
	{
		byte[] data = b == null ? new byte[0] : b;
		writeInt(data.length);
		write(data, 0, data.length);
	}

	/** The 4-byte length of the UTF-8 bytes of the string, then the bytes; null is written as "". */
	public void writeString(String s)
	{
		writeLengthPrefixedBytes((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
	}

	/** Writes the bytes written so far to a stream. */
	public void writeTo(OutputStream out) throws IOException
	{
		out.write(buf, offset, count);
	}

	/**
	 * Writes length bytes of what was written so far, starting at position from, to the output
	 * (the 006 bdb BlockFile writes a serialized block piece by piece this way).
	 */
	@SneakyThrows
	public void writeTo(DataOutput out, int from, int length)
	{
		if (from < 0 || length < 0 || from + length > count)
			throw new IndexOutOfBoundsException("[BinaryStream.writeTo] from=" + from + " length=" + length + " size=" + count);
		out.write(buf, offset + from, length);
	}

	/** The number of bytes written. */
	public int size()
	{
		return count;
	}

	public int getSize()
	{
		return count;
	}

	public int getLength()
	{
		return count;
	}

	public int length()
	{
		return count;
	}

	public int position()
	{
		return count;
	}

	public int getPosition()
	{
		return count;
	}

	/** Marks the first len bytes (from the offset) as written, e.g. bytes already in the array. */
	public void setLength(int len)
	{
		if (len < 0)
			throw new IllegalArgumentException("[BinaryStream.setLength] Negative length " + len);
		ensure(Math.max(0, len - count));
		count = len;
	}

	/** Empties the stream. */
	public void reset()
	{
		count = 0;
	}

	/** A copy of the bytes written. */
	public byte[] toByteArray()
	{
		return Arrays.copyOfRange(buf, offset, offset + count);
	}

	/** The array the bytes are written into (it may be longer than the bytes written). */
	public byte[] getBuffer()
	{
		return buf;
	}

	public int getOffset()
	{
		return offset;
	}
}

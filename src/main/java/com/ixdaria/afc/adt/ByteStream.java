package com.ixdaria.afc.adt;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.DataOutput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * A growing byte buffer that keys, values and tree nodes are written into before they go to a
 * block file. Numbers are written big-endian, the order NumberUtil.readXxx(bytes, offset, true)
 * reads back (an int takes 4 bytes, a short 2, a long 8, a boolean 1); a string in the framing
 * StringUtil.readString(bytes, offset, true, "UTF8", sb) reads.
 *
 * <p>A stream made over a given array starts empty at the array's offset; setDataSize marks
 * bytes already in the array as written.</p>
 */
public class ByteStream
{
	private byte[] buf;

	private final int offset;

	/** Bytes written, counted from offset. */
	private int size;

	public ByteStream()
	{
		this(null, 0, 64);
	}

	/** A stream over the array from the offset, with room for len bytes before it grows. */
	public ByteStream(byte[] bytes, int offset, int len)
	{
		this.buf = bytes == null ? new byte[Math.max(len, 16)] : bytes;
		this.offset = bytes == null ? 0 : offset;
	}

	private void ensure(int more)
	{
		int need = offset + size + more;
		if (need > buf.length)
			buf = Arrays.copyOf(buf, Math.max(need, buf.length * 2));
	}

	private void writeNumber(long value, int bytes)
	{
		ensure(bytes);
		ByteUtil.writeLongN(value, buf, offset + size, bytes, true);
		size += bytes;
	}

	public void write(byte b)
	{
		ensure(1);
		buf[offset + size++] = b;
	}

	public void write(boolean b)
	{
		write(b ? (byte) 1 : (byte) 0);
	}

	public void write(short s)
	{
		writeNumber(s, 2);
	}

	public void write(int i)
	{
		writeNumber(i, 4);
	}

	public void write(long l)
	{
		writeNumber(l, 8);
	}

	public void write(byte[] b)
	{
		write(b, 0, b.length);
	}

	public void write(byte[] b, int off, int len)
	{
		ensure(len);
		System.arraycopy(b, off, buf, offset + size, len);
		size += len;
	}

	/** A null string is written as an empty one. */
	public void write(String s)
	{
		try
		{
			ensure(StringUtil.getWriteSize(s, "UTF8"));
			size = StringUtil.writeString(s, "UTF8", buf, offset + size, true) - offset;
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public void writeString(String s)
	{
		write(s);
	}

	public void writeShort(short s)
	{
		write(s);
	}

	public void writeByte(byte b)
	{
		write(b);
	}

	public void writeInt(int i)
	{
		write(i);
	}

	public void writeLong(long l)
	{
		write(l);
	}

	public void writeBoolean(boolean b)
	{
		write(b);
	}

	/** The 006 callers' names (their ByteBuffer2) for the writes above. */
	public void putString(String s) { write(s); }
	public void putBoolean(boolean b) { write(b); }
	public void putByte(byte b) { write(b); }
	public void putShort(short s) { write(s); }
	public void putInt(int i) { write(i); }
	public void putLong(long l) { write(l); }
	/** The number of bytes written (getDataSize). */
	public int size() { return size; }

	/** Appends the written bytes of this stream to another. */
	public void writeOut(ByteStream out)
	{
		out.write(buf, offset, size);
	}

	/** Writes all the written bytes to the output. */
	public void writeOut(DataOutput out) throws IOException
	{
		writeOut(out, 0, size);
	}

	/** Writes len written bytes, starting from the from-th one, to the output. */
	public void writeOut(DataOutput out, int from, int len) throws IOException
	{
		if (from < 0 || len < 0 || from + len > size)
			throw new IndexOutOfBoundsException("from=" + from + " len=" + len + " size=" + size);
		out.write(buf, offset + from, len);
	}

	public int getDataSize()
	{
		return size;
	}

	/** Marks size bytes from the offset as written (the array may already hold them). */
	public void setDataSize(int size)
	{
		if (size < 0)
			throw new IllegalArgumentException("size=" + size);
		if (offset + size > buf.length)
			buf = Arrays.copyOf(buf, offset + size);
		this.size = size;
	}

	public int getLength()
	{
		return size;
	}

	public void setLength(int size)
	{
		setDataSize(size);
	}

	public void clear()
	{
		size = 0;
	}

	/** The underlying array; the data starts at getOffset. */
	public byte[] getBuffer()
	{
		return buf;
	}

	public int getOffset()
	{
		return offset;
	}

	/** A copy of the written bytes. */
	public byte[] toByteArray()
	{
		return Arrays.copyOfRange(buf, offset, offset + size);
	}

	@Override
	public String toString()
	{
		return "ByteStream[size=" + size + "]";
	}
}

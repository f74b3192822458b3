package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * A growing byte buffer that records are serialised into, in the layout their parse methods read
 * back: numbers with LongByteConverter and strings with StringUtil.writeString in UTF8, both with
 * the byte order that {@link #isUnicode()} gives (low endian unless a subclass says otherwise, as
 * ReaderBuffer does from its reader). Every write appends at the end; the position is the length.
 */
public class DataWriter
{
	private static final String ENCODING = "UTF8";

	private byte[] buffer;

	/** Where the data starts in the buffer (non-zero only for a wrapped array). */
	private int offset;

	private int length = 0;

	public DataWriter()
	{
		this(64);
	}

	public DataWriter(int capacity)
	{
		this.buffer = new byte[Math.max(capacity, 1)];
		this.offset = 0;
	}

	/**
	 * Writes into the given array from offset on, with room for capacity bytes before it grows
	 * into a new array. The data length starts at 0: setLength marks bytes already in it as data.
	 */
	public DataWriter(byte[] buffer, int offset, int capacity)
	{
		this.buffer = buffer;
		this.offset = offset;
		if (offset + capacity > buffer.length)
			throw new IllegalArgumentException("offset + capacity exceeds the array: " + offset + " + " + capacity + " > " + buffer.length);
	}

	/** The byte order flag for numbers and string lengths: true is low endian. */
	protected boolean isUnicode()
	{
		return !isBigEndian();
	}

	/**
	 * The byte order as a writer with a context (ValueWriter, from its FtsContext) gives it:
	 * false, low endian, unless a subclass says otherwise here or in isUnicode.
	 */
	protected boolean isBigEndian()
	{
		return false;
	}

	private int reserve(int n)
	{
		int need = offset + length + n;
		if (need > buffer.length)
		{
			byte[] b = new byte[Math.max(need, buffer.length * 2)];
			System.arraycopy(buffer, 0, b, 0, offset + length);
			buffer = b;
		}
		int pos = offset + length;
		length += n;
		return pos;
	}

	// ---- numbers ----------------------------------------------------------------------------

	public void write(byte value)
	{
		int pos = reserve(1);
		LongByteConverter.write(value, buffer, pos);
	}

	public void write(boolean value)
	{
		int pos = reserve(1);
		LongByteConverter.write(value, buffer, pos);
	}

	public void write(short value)
	{
		int pos = reserve(2);
		LongByteConverter.writeShort(value, buffer, pos, isUnicode());
	}

	public void write(int value)
	{
		int pos = reserve(4);
		LongByteConverter.writeInt(value, buffer, pos, isUnicode());
	}

	public void write(long value)
	{
		int pos = reserve(8);
		LongByteConverter.writeLong(value, buffer, pos, isUnicode());
	}

	public void writeByte(byte value) { write(value); }

	public void writeBoolean(boolean value) { write(value); }

	public void writeShort(short value) { write(value); }

	public void writeInt(int value) { write(value); }

	public void writeLong(long value) { write(value); }

	// ---- strings and bytes ------------------------------------------------------------------

	/** A length (2 bytes, or -1 and 4 bytes for a long string) and the UTF8 bytes; null as "". */
	public void write(String value)
	{
		try
		{
			int pos = reserve(StringUtil.getWriteSize(value, ENCODING));
			StringUtil.writeString(value, ENCODING, buffer, pos, isUnicode());
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF8 is a charset every Java runtime has.
			throw new RuntimeException("[DataWriter.write] Unexpected UnsupportedEncodingException", e);
		}
	}

	public void writeString(String value) { write(value); }

	/** The bytes as they are, with no length before them. */
	public void write(byte[] data)
	{
		write(data, 0, data.length);
	}

	public void write(byte[] data, int from, int count)
	{
		int pos = reserve(count);
		System.arraycopy(data, from, buffer, pos, count);
	}

	public void writeBytes(byte[] data) { write(data); }

	/** Appends this writer's data to the other writer. */
	public void writeTo(DataWriter other)
	{
		other.write(buffer, offset, length);
	}

	/** Appends zero bytes until the data is size bytes long; longer data is left as it is. */
	public void padTo(int size)
	{
		if (length < size)
		{
			int n = size - length;
			int pos = reserve(n);
			java.util.Arrays.fill(buffer, pos, offset + size, (byte) 0);
		}
	}

	// ---- the data ---------------------------------------------------------------------------

	public int getLength() { return length; }

	public int size() { return length; }

	public int getPosition() { return length; }

	public int position() { return length; }

	/** Sets the data length; a longer length takes the bytes that stand in the buffer. */
	public void setLength(int newLength)
	{
		if (newLength > length)
			reserve(newLength - length);
		else
			length = Math.max(newLength, 0);
	}

	/** The backing array; the data starts at the offset given to the constructor (0 otherwise). */
	public byte[] getBuffer() { return buffer; }

	public byte[] toByteArray()
	{
		byte[] b = new byte[length];
		System.arraycopy(buffer, offset, b, 0, length);
		return b;
	}

	/** Drops the data and the backing array; the writer can be written again from empty. */
	public void release()
	{
		buffer = new byte[1];
		offset = 0;
		length = 0;
	}
}

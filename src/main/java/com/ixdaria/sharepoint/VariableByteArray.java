package com.ixdaria.sharepoint;

import java.util.Arrays;

/**
 * A growable byte buffer that the PST writers fill field by field. Multi-byte values are written
 * little-endian, the byte order of the PST file format (the FTS readers use LittleEndianContext).
 */
public class VariableByteArray
{
	private byte[] data = new byte[256];

	private int count = 0;

	public VariableByteArray()
	{
	}

	private void ensure(int more)
	{
		int need = count + more;
		if (need > data.length)
		{
			data = Arrays.copyOf(data, Math.max(need, data.length * 2));
		}
	}

	public void write(byte b)
	{
		ensure(1);
		data[count++] = b;
	}

	public void write(short v)
	{
		ensure(2);
		data[count++] = (byte) v;
		data[count++] = (byte) (v >> 8);
	}

	public void write(int v)
	{
		ensure(4);
		for (int i = 0; i < 4; i++)
		{
			data[count++] = (byte) (v >> (8 * i));
		}
	}

	public void write(long v)
	{
		ensure(8);
		for (int i = 0; i < 8; i++)
		{
			data[count++] = (byte) (v >> (8 * i));
		}
	}

	public void write(byte[] b)
	{
		write(b, 0, b.length);
	}

	public void write(byte[] b, int off, int len)
	{
		ensure(len);
		System.arraycopy(b, off, data, count, len);
		count += len;
	}

	public void writeByte(int v)
	{
		write((byte) v);
	}

	public void writeShort(int v)
	{
		write((short) v);
	}

	public void writeInt(int v)
	{
		write(v);
	}

	public void writeBytes(byte[] b)
	{
		write(b);
	}

	/**
	 * Appends size zero bytes; zero or a negative size appends nothing.
	 */
	public void fillZeros(int size)
	{
		if (size <= 0)
		{
			return;
		}
		ensure(size);
		Arrays.fill(data, count, count + size, (byte) 0);
		count += size;
	}

	public int size()
	{
		return count;
	}

	/**
	 * The offset the next write goes to, which is the number of bytes written so far.
	 */
	public int getPosition()
	{
		return count;
	}

	public byte[] toByteArray()
	{
		return Arrays.copyOf(data, count);
	}

	public byte[] toBytes()
	{
		return toByteArray();
	}
}

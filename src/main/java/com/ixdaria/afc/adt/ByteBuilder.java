package com.ixdaria.afc.adt;

import com.ixdaria.afc.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A growable byte buffer that numbers are appended to at their own width: write(byte) adds one
 * byte, write(short) two, write(int) four and write(long) eight. The writeX and append forms do the
 * same as write.
 * <p>
 * While the content fits one block (1 &lt;&lt; blockShift bytes) it is kept in directBuffer, of
 * which bufferLength bytes are used out of bufferCapacity. Past that the content moves to blocks, a
 * list of byte[] of one block each, and directBuffer becomes null. writtenLength is the number of
 * bytes written in either mode.
 * <p>
 * isLittleEndian() is the byte-order flag handed to NumberUtil, as EndianCodec does; the builder
 * itself returns false, the order of the PST and FTS codecs.
 */
public class ByteBuilder
{
	protected static final int DEFAULT_BLOCK_SHIFT = 16;	// 64 KiB per block

	private static final int INITIAL_CAPACITY = 256;

	protected int blockShift;

	protected List blocks = null;

	protected byte[] directBuffer;

	protected int bufferCapacity;

	protected int bufferLength = 0;

	protected int writtenLength = 0;

	public ByteBuilder()
	{
		this.blockShift = DEFAULT_BLOCK_SHIFT;
		this.directBuffer = new byte[INITIAL_CAPACITY];
		this.bufferCapacity = this.directBuffer.length;
	}

	protected boolean isLittleEndian()
	{
		return false;
	}

	private int getBlockSize()
	{
		return 1 << blockShift;
	}

	/**
	 * Makes room for count more bytes in direct mode, growing directBuffer up to one block and
	 * switching to blocks past that. In block mode blocks are added as the writes need them.
	 */
	private void ensureCapacity(int count)
	{
		if (directBuffer == null)
			return;

		int needed = bufferLength + count;
		if (needed <= bufferCapacity)
			return;

		int blockSize = getBlockSize();
		if (needed <= blockSize)
		{
			int capacity = bufferCapacity;
			while (capacity < needed)
				capacity = capacity << 1;
			if (capacity > blockSize)
				capacity = blockSize;

			byte[] buffer = new byte[capacity];
			System.arraycopy(directBuffer, 0, buffer, 0, bufferLength);
			directBuffer = buffer;
			bufferCapacity = capacity;
		}
		else
		{
			byte[] block = new byte[blockSize];
			System.arraycopy(directBuffer, 0, block, 0, bufferLength);
			blocks = new ArrayList();
			blocks.add(block);
			directBuffer = null;
			bufferCapacity = 0;
			bufferLength = 0;
		}
	}

	public void write(byte[] data, int offset, int length)
	{
		if (length <= 0)
			return;

		ensureCapacity(length);

		if (directBuffer != null)
		{
			System.arraycopy(data, offset, directBuffer, bufferLength, length);
			bufferLength += length;
			writtenLength += length;
			return;
		}

		int blockSize = getBlockSize();
		int blockMask = blockSize - 1;
		while (length > 0)
		{
			int idx = writtenLength >> blockShift;
			int off = writtenLength & blockMask;
			if (idx >= blocks.size())
				blocks.add(new byte[blockSize]);

			byte[] block = (byte[]) blocks.get(idx);
			int n = Math.min(length, blockSize - off);
			System.arraycopy(data, offset, block, off, n);

			offset += n;
			length -= n;
			writtenLength += n;
		}
	}

	public void write(byte[] data)
	{
		write(data, 0, data.length);
	}

	public void write(byte value)
	{
		write(new byte[] { value }, 0, 1);
	}

	public void write(short value)
	{
		write(NumberUtil.shortToBytes(value, isLittleEndian()));
	}

	public void write(int value)
	{
		write(NumberUtil.intToBytes(value, isLittleEndian()));
	}

	public void write(long value)
	{
		write(NumberUtil.longToBytes(value, isLittleEndian()));
	}

	public void writeBytes(byte[] data)
	{
		write(data);
	}

	public void writeByte(byte value)
	{
		write(value);
	}

	public void writeShort(short value)
	{
		write(value);
	}

	public void writeInt(int value)
	{
		write(value);
	}

	public void writeLong(long value)
	{
		write(value);
	}

	public void append(byte[] data, int offset, int length)
	{
		write(data, offset, length);
	}

	public void append(byte[] data)
	{
		write(data);
	}

	public void append(byte value)
	{
		write(value);
	}

	public void append(short value)
	{
		write(value);
	}

	public void append(int value)
	{
		write(value);
	}

	public int size()
	{
		return writtenLength;
	}

	/**
	 * The offset the next write goes to, the same as size().
	 */
	public int getPosition()
	{
		return writtenLength;
	}

	/**
	 * A new array holding all bytes written so far.
	 */
	public byte[] toByteArray()
	{
		byte[] result = new byte[writtenLength];

		if (directBuffer != null)
		{
			System.arraycopy(directBuffer, 0, result, 0, bufferLength);
			return result;
		}

		int blockSize = getBlockSize();
		int pos = 0;
		for (int i = 0; i < blocks.size() && pos < writtenLength; i++)
		{
			int n = Math.min(blockSize, writtenLength - pos);
			System.arraycopy((byte[]) blocks.get(i), 0, result, pos, n);
			pos += n;
		}
		return result;
	}

	public byte[] toBytes()
	{
		return toByteArray();
	}

	public byte[] getBytes()
	{
		return toByteArray();
	}

	public byte[] toArray()
	{
		return toByteArray();
	}
}

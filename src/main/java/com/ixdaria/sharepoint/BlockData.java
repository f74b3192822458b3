package com.ixdaria.sharepoint;

import java.nio.ByteBuffer;

/**
 * Class representing a block of data.  The block data 
 *       may in form of byte[] or ByteBuffer
 */
public class BlockData
{
	/**
	 * Shared instance representing an empty BlockData object
	 */
	public static final BlockData EMPTY = new BlockData(new byte[0], 0, 0);

	private final byte[] array;
	private final ByteBuffer byteBuffer;
	private int offset;
	private int length;
	private boolean recycled = false;

	/**
	 * Constructor for wrapping a byte array as a BlockData object
	 * @param ab The byte array data
	 * @param offset The offset in the array data
	 * @param length The length of data that is valid
	 */
	public BlockData(byte[] ab, int offset, int length)
	{
		this(ab, offset, length, false);
	}
	
	/**
	 * With copyToPool, the data goes into a pooled array as long as ab, so offset and length stay
	 * valid indices. A null ab is wrapped as is.
	 */
	public BlockData(byte[] ab, int offset, int length, boolean copyToPool)
	{
		if (copyToPool && ab != null)
		{
			this.array = BufferPool.DEFAULT.getArray(ab.length);
			// Keep the data at the same offset, since the offset below is kept as well
			System.arraycopy(ab, offset, this.array, offset, length);
		}
		else
		{
			this.array = ab;
		}
		this.byteBuffer = null;
		this.offset = offset;
		this.length = length;
	}
	
	/**
	 * Constructor for wrapping a ByteBuffer as a BlockData object
	 * @param bb The byte buffer containing the data
	 * @param offset The offset of the position to start reading data, during fill(...) calls
	 * @param length The length of data that is valid
	 */
	public BlockData(ByteBuffer bb, int offset, int length)
	{
		this(bb, offset, length, false);
	}
	
	/**
	 * With copyToPool, bb from index 0 up to its limit is copied into a pooled direct buffer of
	 * equal capacity, and bb keeps its position.
	 */
	public BlockData(ByteBuffer bb, int offset, int length, boolean copyToPool)
	{
		if (copyToPool && bb != null)
		{
			this.byteBuffer = BufferPool.DEFAULT.getDirectBuffer(bb.capacity());
			int position = bb.position();
			try
			{
				bb.rewind();
				byteBuffer.put(bb);
			}
			finally
			{
				// Puts back the caller's position, which rewind and put moved.
				bb.position(position);
			}
		}
		else
		{
			this.byteBuffer = bb;
		}
		this.array = null;		
		this.offset = offset;
		this.length = length;
	}	
	
	/**
	 * Method to fill destination with data within the block
	 * @param destination Destination byte array
	 * @param offset Offset of the byte array for the data to be filled in
	 * @param length Length of bytes to fill
	 * @return The number of bytes filled in destination
	 */
	public synchronized int fill(byte[] destination, int offset, int length)
	{
		if (recycled)
		{
			throw new RuntimeException(
					"[BlockData.fill] No operation allowed after buffer has been recycled");
		}

		// Never reads past the remaining valid length, and returns 0 once the block is exhausted.
		length = Math.min(this.length, length);
		if (this.array != null)
		{
			System.arraycopy(this.array, this.offset, destination, offset, length);
			this.offset += length;
			this.length -= length;
		}
		else if (this.byteBuffer != null)
		{
			// Reads start at offset, wherever an earlier call left the buffer position.
			byteBuffer.position(this.offset);
			byteBuffer.get(destination, offset, length);
			this.offset += length;
			this.length -= length;
		}
		else
		{
			throw new RuntimeException("[BlockData.fill] Both abData and bbData are null!");
		}

		return length;
	}

	/**
	 * Method to load source into block. The offset is advanced and the remaining length is reduced by the bytes loaded.
	 * So this method should only be called after fill(...) has been called previously, or the block has been rewinded!
	 * @param source Source byte array
	 * @param offset Offset of the byte array for the data to be loaded
	 * @param length Length of bytes to load
	 * @return The number of bytes loaded in block
	 */
	public synchronized int load(byte[] source, int offset, int length)
	{
		if (recycled)
		{
			throw new RuntimeException(
					"[BlockData.load] No operation allowed after buffer has been recycled");
		}

		length = Math.min(this.length, length);
		if (this.array != null)
		{
			System.arraycopy(source, offset, this.array, this.offset, length);
			this.offset += length;
			this.length -= length;
		}
		else if (this.byteBuffer != null)
		{
			// Writes start at offset, wherever an earlier call left the buffer position.
			byteBuffer.position(this.offset);
			byteBuffer.put(source, offset, length);
			this.offset += length;
			this.length -= length;
		}
		else
		{
			throw new RuntimeException("[BlockData.load] Both abData and bbData are null!");
		}

		return length;
	}
	
	/**
	 * Method to determine if there is any space left for data to be loaded
	 * @return True if no space left
	 */
	public synchronized boolean isNoSpaceLeft()
	{
		if (recycled)
		{
			throw new RuntimeException(
					"[BlockData.isNoSpaceLeft] No operation allowed after buffer has been recycled");
		}

		return this.length == 0;
	}

	/**
	 * Method to recycle the buffer being used
	 */
	public void recycle()
	{
		release(true);
	}

	/**
	 * Method to release the buffer being used
	 * @param reuse True if buffer can be saved in pool for future use; 
	 *        otherwise the directbuffer will be de-allocated!
	 */
	public synchronized void release(boolean reuse)
	{
		// EMPTY is shared, so it is never marked recycled or handed to the pool.
		if (this != EMPTY)
		{
			if (!recycled)
			{
				// Set first, so a second call does nothing and the buffer is never returned twice.
				// Every other method throws from here on.
				recycled = true;
				if (this.array != null)
				{
					BufferPool.DEFAULT.recycle(this.array, reuse);
				}
				if (this.byteBuffer != null)
				{
					// Pooled buffers are handed out again at position 0.
					byteBuffer.rewind();
					BufferPool.DEFAULT.recycle(this.byteBuffer, reuse);
				}
			}
		}
	}

	/**
	 * Method to reset the offset and length back to the origin (such that it can be filled again).
	 */
	public synchronized void rewind()
	{
		if (recycled)
		{
			throw new RuntimeException(
					"[BlockData.rewind] No operation allowed after buffer has been recycled");
		}

		// Length becomes the count of bytes already filled or loaded. Example: length 100, fill 40
		// gives offset 40 and length 60; rewind then gives offset 0 and length 40.
		this.length = this.offset;
		offset = 0;
	}

	public synchronized int getOffset()
	{
		if (recycled)
		{
			throw new RuntimeException(
					"[BlockData.getOffset] No operation allowed after buffer has been recycled");
		}

		return offset;
	}

	public synchronized int getLength()
	{
		if (recycled)
		{
			throw new RuntimeException(
					"[BlockData.getLength] No operation allowed after buffer has been recycled");
		}

		return length;
	}

	public synchronized byte[] getArrayBuffer()
	{
		if (recycled)
		{
			throw new RuntimeException(
					"[BlockData.getArrayBuffer] No operation allowed after buffer has been recycled");
		}

		return array;
	}

	public synchronized ByteBuffer getByteBuffer()
	{
		if (recycled)
		{
			throw new RuntimeException(
					"[BlockData.getByteBuffer] No operation allowed after buffer has been recycled");
		}

		return byteBuffer;
	}

}

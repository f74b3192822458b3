package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.pst.PstFileContext;
import com.ixdaria.cbs.ByteBufferInputStream;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.ItemReader;
import com.ixdaria.cbs.PropertyContext;
import com.ixdaria.cbs.ValueReader;

/**
 * Fix multiple is a 2-d block, but with <code>byte block</code> as input, meaning all raw bytes
 * are ready
 * 
 * 
 * 
 */
public class FixMultipleByteBlockReader
        extends ValueReader
		implements ItemReader
{

	/**
	 * The mode
	 */
	private DataReaderFixMultiple$Mode mode = DataReaderFixMultiple$Mode.Undefined;

    /**
     * The data context
     */
    private PstFileContext pst;
    
    /**
     * The byte block
     */
    private ByteBufferInputStream block;
    
    /**
     * The item size
     */
    private int itemSize;

    /**
	 * Constructor for fix-multiple reader
	 * 
	 * @param pst the interface for data handling
	 * @param block all rae bytes
	 * @param itemSize the size of each item
	 */
	public FixMultipleByteBlockReader(PstFileContext pst, byte[] block, int itemSize)
	{
		this.pst = pst;
		// Binary reads pass the block through unchanged. No count prefix is added here, unlike the
		// array reader.
		this.block = new ByteBufferInputStream(pst, block);
		this.itemSize = itemSize;
	}

	/**
	 * Read the content. <br>
	 * Once method used, cannot change to item-based method
	 * 
	 * @param dst the bytes buffer
	 * @param offset the offset of destination buffer
	 * @param len the number of bytes to be red
	 * @return the number of bytes read or -1 if the end of the stream has been reached
	 * @throws RuntimeException if item-based method get called
	 */
	@Override
	public int read(byte[] dst, int offset, int len)
	{
		// The first call to read or getNextItem fixes the mode. After that, calling the other one
		// throws.
		if (this.mode == DataReaderFixMultiple$Mode.Item)
		{
			throw new RuntimeException("[DataReaderFixMultiple.ByteBlock.readValueBytes] Data already consumed in item base");
		}
		this.mode = DataReaderFixMultiple$Mode.Binary;
		
		return this.block.read(dst, offset, len);
	}

	/**
	 * @see com.ixdaria.cbs.ValueReader#getContext()
	 */
	@Override
	public PropertyContext getContext()
	{
		return this.pst;
	}

	/**
	 * Get the next item.<br>
	 * If the reading is <i>string</i> or <i>binary</i>, or the list of items is empty,
	 * this method will return <i>null</i>.<br>
	 * Once method used, cannot change to binary-based method
	 * 
	 * @return the next item as an input stream or null if there is no more item
	 * @throws RuntimeException if binary-based method get called
	 */
	@Override
	public ByteSource getNextItem()
	{
	    if (this.mode == DataReaderFixMultiple$Mode.Binary)
		{
			throw new RuntimeException("[DataReaderFixMultiple.ByteBlock.getNextItem] Data already consumed in binary base");
		}
	    this.mode = DataReaderFixMultiple$Mode.Item;
	    
	    // Each item is the next itemSize bytes from the current block position. If itemSize is 0,
	    // every call returns an empty item and never null.
	    byte[] data = new byte[this.itemSize];
	    // The loop is needed because a read may return fewer bytes than requested.
	    for(int redLen, off = 0; off < this.itemSize; off += redLen)
	    {
	    	redLen = this.block.read(data, off, this.itemSize - off);
	    	if (redLen < 0)
	    	{
	    		// A short trailing slice is dropped and reported as no more items. For example, a
	    		// 20-byte block with itemSize 8 gives two items, then null.
	    		return null;
	    	}
	    }
		return new ByteBufferInputStream(this.pst, data);
	}

}

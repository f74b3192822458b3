package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.pst.PstFileContext;
import com.ixdaria.cbs.ByteBufferInputStream;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.ItemReader;
import com.ixdaria.cbs.PropertyContext;
import com.ixdaria.cbs.ValueReader;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Var multiple is a 2-d block, but with <code>byte block</code> as input, meaning all raw bytes
 * are ready
 * 
 * 
 *
 */
public class VarMultipleByteBlockReader
	extends ValueReader
    implements ItemReader
{

	/**
	 * The mode
	 */
	private DataReaderVarMultiple$Mode mode = DataReaderVarMultiple$Mode.Undefined;

    /**
     * The data context
     */
    private PstFileContext pst;
    
    /**
     * The byte block
     */
    private ByteBufferInputStream block;
    
    /**
     * The item count
     */
    private int itemCount = -1;
    
    /**
     * The counter of reading item
     */
    private int remaining = -1;
    
    /**
     * The list of offset
     */
    private List<Integer> offsets = null;

    /**
	 * Constructor for var-multiple reader
	 * 
	 * @param pst the interface for data handling
	 * @param block all rae bytes
	 */
	public VarMultipleByteBlockReader(PstFileContext pst, byte[] block)
	{
		this.pst = pst;
		// An itemCount of -1 marks that the count and offset table have not been parsed yet. That
		// happens on the first getNextItem.
		this.block = new ByteBufferInputStream(pst, block);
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
		if (this.mode == DataReaderVarMultiple$Mode.Item)
		{
			throw new RuntimeException("[DataReaderVarMultiple.ByteBlock.readValueBytes] Data already consumed in item base");
		}
		this.mode = DataReaderVarMultiple$Mode.Binary;
		
		// Binary reads pass the block through unchanged, header included.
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
	 * @throws IOException In case of reading error
	 * @throws RuntimeException if binary-based method get called
	 */
	@Override
	public ByteSource getNextItem()
        throws IOException
	{
	    if (this.mode == DataReaderVarMultiple$Mode.Binary)
		{
			throw new RuntimeException("[DataReaderVarMultiple.ByteBlock.getNextItem] Data already consumed in binary base");
		}
	    this.mode = DataReaderVarMultiple$Mode.Item;

	    final byte[] len = new byte[4];
	    // The count and offset table are read once, on the first call. Later calls only read item
	    // bytes.
	    if (this.itemCount == -1)
	    {
	        int redLen = this.block.read(len, 0, len.length);
	        if (redLen != len.length)
	        {
	            throw new IOException("Un-expected item count (" + redLen + ", " + len.length + ")");
	        }
	        this.itemCount = this.pst.readInt(len, 0);
	        // The count must be non-negative, and the count plus its offsets must fit in the
	        // block. The long cast keeps the shift from overflowing. For example, 3 items need at
	        // least 16 bytes.
	        if (this.itemCount < 0 || (((long) this.itemCount + 1) << 2) > this.block.size())
	        {
	            throw new IOException("Un-expected item count (" + this.itemCount + ", " + this.block.size() + ")");
	        }
	        this.remaining = this.itemCount;
	        this.offsets = new LinkedList<Integer>();
	        
	        // Item sizes are the differences between consecutive offsets. The first offset serves
	        // only as a base, since items are read one after another right after the table.
	        int last = -1;
	        for(int index = 0; index < this.itemCount; index++)
	        {
	            redLen = this.block.read(len, 0, len.length);
                if (redLen != len.length)
                {
                    throw new IOException("Un-expected item len (" + redLen + ", " + len.length + ")");
                }	            
                
                int off = this.pst.readInt(len, 0);
                if (last != -1)
                {
                    this.offsets.add(off - last);
                }
                last = off;
	        }
	        if (last != -1)
	        {
	            // The last size runs to the end of the block; offsets count from the block start.
	            // For example, offsets 16, 21 and 23 in a 30-byte block with 3 items give sizes 5,
	            // 2 and 30 - 23 = 7.
	            this.offsets.add(this.block.size() - last);
	        }
	        
            // For a count of 0 both sides are 0, so an empty list passes and the call returns
            // null.
            if (this.offsets.size() != this.remaining)
            {
                throw new IOException("Un-expected item list (" + this.offsets.size() + ", " + this.remaining + ")");
            }
	    }
	    
	    if (this.remaining <= 0)
        {
            return null;
        }
		int size = this.offsets.get(this.offsets.size() - this.remaining--);
		// A negative size, which comes from offsets that decrease, is rejected here.
		if (size < 0 || size > this.block.size())
		{
		    throw new IOException("Un-expected item size (" + size + ", " + this.block.size() + ")");
		}
		final byte[] data = new byte[size];
	    for(int redLen, off = 0; off < size; off += redLen)
	    {
	    	redLen = this.block.read(data, off, size - off);
	    	if (redLen < 0)
	    	{
	    		// An item cut short by the end of the block returns null, the same value used for
	    		// no more items.
	    		return null;
	    	}
	    }
		return new ByteBufferInputStream(this.pst, data);
	}

}

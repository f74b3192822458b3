/*
 * Metadata entry that reads two 4-byte integers from the start of its data, a block size and a
 * flags word. hasParent tests bit 1 of the flags through BitUtil.
 */
package com.ixdaria.afc.microsoft;

public class MetadataBlockHeader extends MetadataEntry
{
    private int blockSize;
    private int flags;
    
	public MetadataBlockHeader(byte[] data, long offset) 
	{
		super(data, offset);
	}
	
	public int parse()
	{
		int off =0;
        this.blockSize = com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
        off+=4;
        this.flags = com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
        off+=4;
        // Returns 8, the number of bytes consumed.
        return off;
	}
	
	public int getBlockSize()
	{
		return this.blockSize;
	}
	
	public boolean hasParent()
	{
		return BitUtil.isBitSet(flags, 1);
	}

	/**
	 * Calls hasParent, so the output reflects the flags only after parse has run.
	 */
	public String toString()
	{
		return "[MetadataTableHeader]" + "  iBlockSize=" + this.blockSize +
		" iHasParent=" + this.hasParent() + " parent=[" +	super.toString() + "]";
	}	

}

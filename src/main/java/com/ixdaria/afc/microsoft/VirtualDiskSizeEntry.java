/*
 * Metadata entry whose data begins with one 8-byte value; parse reads it into virtualDiskSize,
 * returns 8, and getVirtualDiskSize exposes the result.
 */
package com.ixdaria.afc.microsoft;

public class VirtualDiskSizeEntry extends MetadataEntry
{
    private long virtualDiskSize;
    
	public VirtualDiskSizeEntry(byte[] data, long offset) 
	{
		super(data, offset);
	}
	
	public int parse()
	{
		int off =0;
        this.virtualDiskSize= com.ixdaria.afc.util.ByteUtil.toLong(data, off, false);
        off +=8;
        
        return off;
	}
	
	public long getVirtualDiskSize()
	{
		return this.virtualDiskSize;
	}
	
	public String toString()
	{
		return "[VirtualDiskSize]" + "  lVirtualDiskSize=" + this.virtualDiskSize;
	}

}

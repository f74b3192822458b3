/*
 * Metadata entry whose data begins with one 4-byte integer, which parse reads into
 * physicalSectorSize.
 */
package com.ixdaria.afc.microsoft;

public class PhysicalSectorSizeEntry extends MetadataEntry
{
    private int physicalSectorSize;   
	public PhysicalSectorSizeEntry(byte[] data, long offset)
	{
		super(data, offset);
	}
	
	public int parse()
	{
		int off =0;
        this.physicalSectorSize = com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
        off+=4;
        // Returns 4, the number of bytes consumed from index 0.
        return off;
	}
	
	public int getPhysicalSectorSize()
	{
		return this.physicalSectorSize;
	}
	
	public String toString()
	{
		return "[PhysicalSectorSize]" + "  iPhysicalSectorSize=" + this.physicalSectorSize;
	}

}

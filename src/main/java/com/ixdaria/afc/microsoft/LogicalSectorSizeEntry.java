/*
 * Metadata entry whose data begins with one 4-byte integer, which parse reads into
 * logicalSectorSize.
 */
package com.ixdaria.afc.microsoft;

public class LogicalSectorSizeEntry extends MetadataEntry
{
    private int logicalSectorSize;
    
	public LogicalSectorSizeEntry(byte[] data, long offset) 
	{
		super(data, offset);
	}
	
	public int parse()
	{
		// parse always reads from index 0 of data and returns 4, the number of bytes consumed.
		int off =0;
        this.logicalSectorSize = com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
        off+=4;
        
        return off;
	}
	
	public int getLogicalSectorSize()
	{
		return this.logicalSectorSize;
	}
	
	public String toString()
	{
		return "[LogicalSectorSize]" + "  iLogicalSectorSize=" + this.logicalSectorSize;
	}

}

/*
 * Reads one 8-byte word and returns offset plus 8; getState and getOffsetInMb extract the fields
 * at (0, 3) and (20, 44) via BitUtil.extractBits.
 */
package com.ixdaria.afc.microsoft;

class VhdxBatEntry
{
	private long bitField;
	
	public int parse(byte[] data, int offset)
	{ 	        
		int off = offset;
		bitField = com.ixdaria.afc.util.ByteUtil.toLong(data, off,false);
		off+=8;
		return off;
	}
	
	public long getState()
	{
		return BitUtil.extractBits(this.bitField, 0, 3);
	}
	public long getOffsetInMb()
	{
		return BitUtil.extractBits(this.bitField, 20, 44);
	}
	
	public String toString()
	{
		return "[VHDXBATEntry]" + "  BitField=" + bitField + ", state= " + 
		this.getState() + ", offset in MB= " + this.getOffsetInMb();
	}	
}

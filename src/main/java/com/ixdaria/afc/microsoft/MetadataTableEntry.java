/*
 * Parses one 32-byte metadata table entry: a 16-byte GUID followed by four 4-byte words holding
 * the file offset, the length, a flag word and a reserved word. The six guid constants are strings
 * that callers can compare with getGuid's result. isUser, isVirtualDisk and isRequired test bits
 * 0, 1 and 2 of the flag word.
 */
package com.ixdaria.afc.microsoft;

public class MetadataTableEntry 
{
	public static String guidOne = "CAA16737-FA36-4D43-B3B6-33F0AA44E76B";
	public static String guidTwo = "2FA54224-CD1B-4876-B211-5DBED83BF4B8";
	public static String guidThree= "BECA12AB-B2E6-4523-93EF-C309E000C746";
	public static String guidFour="8141BF1D-A96F-4709-BA47-F233A8FAAB5F";
	public static String guidFive="CDA348C7-445D-4471-9CC9-E9885251C556";
	public static String guidSix="A8D35F2D-B30B-454D-ABF7-D3D84834AB0C";
	
	private byte[] guid = new byte[16];
	int fileOffset;
	int length;
	private int bitField;
	private int reserved;
	
	/**
	 * Protected, so instances are created only inside the package or by subclasses.
	 */
	protected MetadataTableEntry()
	{

	}
	
	/**
	 * Returns the offset plus 32; parsing at 64 returns 96, ready for the next entry.
	 */
	public int parse(byte[] data, int offset)
	{
		int off = offset;
		System.arraycopy(data, off, guid, 0, guid.length);
		off += guid.length;
		fileOffset = com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
		off += 4;
		length = com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
		off += 4;
		bitField = com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
        off += 4;
        reserved= com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
        off += 4;
        return off;
	}
	
	public String getGuid()
	{
		// The textual GUID form comes from VhdxDisk.bytesToGuid.
		return VhdxDisk.bytesToGuid(guid);
	}
	public boolean isUser()
	{	
		return BitUtil.isBitSet(this.bitField, 0);
	}
	
	public boolean isVirtualDisk()
	{
		return BitUtil.isBitSet(this.bitField, 1);
	}
	
	public boolean isRequired()
	{
		return BitUtil.isBitSet(this.bitField, 2);
	}
	
	public String toString()
	{
		return "[MetadataTableHeader]" + "  GUID=" + this.getGuid() + " FileOffset=" + this.fileOffset + 
		" Length=" + this.length + " BitField=" + Integer.toBinaryString(this.bitField) + 
		" (is User? " + this.isUser() + " is Virtual Disk? " + this.isVirtualDisk() + 
		" is Required? " + this.isRequired() +") Reserved=" + this.reserved;
	}
	
}

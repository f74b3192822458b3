/*
 * Parses a header section field by field: a 4-byte signature, a 4-byte checksum, an 8-byte
 * sequence number, three 16-byte GUIDs, two 2-byte versions, a 4-byte log length, an 8-byte log
 * offset and 4016 reserved bytes. The fixed part totals 80+4016=4096 bytes, and any remainder up
 * to VhdxDisk.headerSectionSize is kept as trailing bytes. sequenceNumber, logLength and logOffset
 * are package-visible, and the two log values also have getters.
 */
package com.ixdaria.afc.microsoft;

import java.io.UnsupportedEncodingException;

public class VhdxHeader
{	
	private byte[] checksum = new byte[4];
	private byte[] fileWriteGuid = new byte[16];
	private byte[] dataWriteGuid = new byte[16];
	private byte[] logGuid = new byte[16];
	/**
	 * Boxed Short fields stay null until parse runs, so calling toString before parse prints null
	 * for them.
	 */
	private Short logVersion;
	private Short version;
	private byte[] reserved = new byte[4016];
	private byte[] trailing;
	
	private String signature;
	
	long sequenceNumber;
	int logLength;
	long logOffset;
	
	public int parse(byte[] data, int offset) throws UnsupportedEncodingException
	{
		int off = offset;
		byte[] tmp = new byte[4];
		System.arraycopy(data, off, tmp, 0, tmp.length);
		signature = new String(tmp, "UTF-8");
		off += tmp.length;
        System.arraycopy(data, off, checksum, 0, checksum.length);
        off += checksum.length;
        sequenceNumber= com.ixdaria.afc.util.ByteUtil.toLong(data,off,false);
        off += 8;
        System.arraycopy(data, off, fileWriteGuid, 0, fileWriteGuid.length);
		off += fileWriteGuid.length;
        System.arraycopy(data, off, dataWriteGuid, 0, dataWriteGuid.length);
		off += dataWriteGuid.length;
        System.arraycopy(data, off, logGuid, 0, logGuid.length);
		off += logGuid.length;
        logVersion = com.ixdaria.afc.util.ByteUtil.toShort(data,off,false);
        off += 2;
        version = com.ixdaria.afc.util.ByteUtil.toShort(data,off,false);
        off += 2;
        logLength= com.ixdaria.afc.util.ByteUtil.toInt(data, off,false);
        off += 4;
        logOffset= com.ixdaria.afc.util.ByteUtil.toLong(data,off,false);
        off += 8;
        
        System.arraycopy(data, off, reserved, 0, reserved.length);
		off += reserved.length;
		// Measured from the absolute offset; when parsing starts at 0, left is headerSectionSize
		// minus 4096, and if that is not positive, trailing stays null.
		int left = VhdxDisk.headerSectionSize - off;
		if(left > 0)
		{
			trailing = new byte[left];
			System.arraycopy(data, off, trailing, 0, trailing.length);
			off += trailing.length;
		}
		// Returns the offset just past the fixed fields and any trailing bytes.
		return off;
	}
	
	public long getLogOffset()
	{
		return this.logOffset;
	}
	
	public int getLogLength()
	{
		return this.logLength;
	}
	
	public String toString()
	{
		return "[Header]" + "  sSignature=" + this.signature + " abChecksum=" + 
		VhdxDisk.bytesToHex(this.checksum, 0, this.checksum.length) + 
		" lSequenceNumber=" + this.sequenceNumber + " FileWriteGUID="+
		VhdxDisk.bytesToHex(this.fileWriteGuid, 0, this.fileWriteGuid.length)+
		" DataWriteGUID="+VhdxDisk.bytesToHex(this.dataWriteGuid, 0, this.dataWriteGuid.length)+
		" LogGUID=" +VhdxDisk.bytesToHex(this.logGuid, 0, this.logGuid.length)+
		" iLogVersion=" + this.logVersion +
		" iVersion="+this.version+
		" iLogLength=" + this.logLength +
		" lLogOffset="+this.logOffset;
	}
}

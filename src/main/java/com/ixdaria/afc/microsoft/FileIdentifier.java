/*
 * Parses a fixed section: an 8-byte signature and 512 reserved bytes, then keeps everything up to
 * VhdxDisk.headerSectionSize as trailing bytes.
 */
package com.ixdaria.afc.microsoft;

import java.io.UnsupportedEncodingException;

public class FileIdentifier
{
	private byte[] reserved = new byte[512];
	private byte[] trailing;
	
	String signature;
	
	public int parse(byte[] data, int offset) throws UnsupportedEncodingException
	{
		int off = offset;
		byte[] tmp = new byte[8];
		System.arraycopy(data, off, tmp, 0, tmp.length);
		// All 8 bytes are decoded as UTF-8, including any padding.
		signature = new String(tmp, "UTF-8");
		off += tmp.length;
		System.arraycopy(data, off, reserved, 0, reserved.length);
		off += reserved.length;
		
		trailing = new byte[VhdxDisk.headerSectionSize - off];
		System.arraycopy(data, off, trailing, 0, trailing.length);
		off += trailing.length;
		
		// Returns the offset just past the trailing bytes; when parsing starts at 0, that offset
		// equals headerSectionSize.
		return off;
	}
	
	public String toString()
	{
		return "[File_Identifier]" + "  sSignature=" + this.signature;
	}
}

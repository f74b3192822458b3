/*
 * Holds one 24-byte parent locator entry decoded by readFrom: a 4-byte platform code, two 4-byte
 * integers for data length and space, 4 reserved bytes and an 8-byte data offset.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteUtil;

import java.io.IOException;

public class ParentLocator2
{
	/**
	 * The platform code describing the format of the parent locator.
	 */
	protected String platformCode;
	
	protected int platformDataLength;
	
	protected int platformDataSpace;
	
	protected byte[] reserved = new byte[4];
	
	/**
	 * Byte offset of the parent locator data.
	 */
	protected long platformDataOffset;
	
	/**
	 * Returns the offset just past the entry, which is always parentOffset + 24 on success.
	 */
	public int readFrom(byte[] data, int parentOffset, int length) throws IOException
	{
		
		// Rejecting any length other than 24, or an array too short for it, keeps every copy and
		// read below inside the array.
		if (length != 24 || parentOffset < 0 || data.length - parentOffset < length) throw new IOException("Invalid ParentLocator");

		int offset = parentOffset;
		
        try
        {
        	byte[] b1 = new byte[4];
            System.arraycopy(data, offset, b1, 0, b1.length);
            offset += b1.length;
            
        	// The code is kept as 4-character text so that callers can compare it with codes such
        	// as "W2ru".
        	platformCode = new String(b1,"UTF-8");
        	
           	platformDataLength = ByteUtil.readInt(data, offset, true);
            offset += 4;

           	platformDataSpace = ByteUtil.readInt(data, offset, true);
            offset += 4;

            System.arraycopy(data, offset, reserved, 0, reserved.length);
            offset += reserved.length;

        	platformDataOffset = ByteUtil.readLong(data, offset, true);
           	offset += 8;
        			
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any decoding failure is rethrown as an IOException that carries the original cause.
            throw new IOException("Invalid ParentLocator", e);
        }
        
        return offset;
	}
	
}

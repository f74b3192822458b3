/*
 * Views a range of a byte array; toByteArray returns the backing array itself when the range
 * covers all of it, and otherwise a copy of just the range.
 */
package com.ixdaria.sharepoint;

import java.util.Arrays;

public class ByteSlice
{
	private byte[] bytes;
	
	private int offset;
	
	private int length;
	
	public ByteSlice(byte[] bytes)
	{
		this(bytes, 0, bytes.length);
	}
	
	public ByteSlice(byte[] bytes, int offset, int length)
	{
		if(length < 0 || offset + length > bytes.length)
		{
			throw new RuntimeException("[DataShiftByteArray] Index out of bounds");
		}
		
		this.bytes = bytes;
		this.offset = offset;
		this.length = length;
	}
	
	public byte[] toByteArray()
	{
		if(this.offset == 0 && this.length == bytes.length)
		{
			return this.bytes;
		}
		else
		{			
			// Example: a 10-byte array with offset 2 and length 3 yields a new 3-byte array
			// holding elements 2 to 4.
			return Arrays.copyOfRange(this.bytes, this.offset, this.offset + this.length);
		}
	}
	
	public int getLength()
	{
		return this.length;
	}
}

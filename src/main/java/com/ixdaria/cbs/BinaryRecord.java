/*
 * Record that reads and writes itself at an offset in a byte array, with size() giving its byte
 * length.
 */
package com.ixdaria.cbs;

public interface BinaryRecord<T extends BinaryRecord>
{
	public void read(byte[] buff, int offset);
	
	public void write(byte[] buff, int offset);
	
	public int size();
	
	T copy();
}

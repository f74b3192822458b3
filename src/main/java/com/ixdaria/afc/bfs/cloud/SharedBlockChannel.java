/*
 * Declares reading and writing a named block as bytes, attaching one SharedBlockOutputStream,
 * reserving and releasing a count, and reporting availability and sharing. Both block calls signal
 * failure with ChunkedStreamException.
 */
package com.ixdaria.afc.bfs.cloud;

public interface SharedBlockChannel
{
	boolean isAvailable();
	
	byte[] readBlock(boolean allowArchived, String block, boolean cacheBytes) throws ChunkedStreamException;
	void writeBlock(byte[] data, boolean compress, String block) throws ChunkedStreamException;
	
	void attach(SharedBlockOutputStream stream);
	SharedBlockOutputStream getAttached();
	
	void reserve(int count);
	void release(int count);
	
	boolean isShared();
}

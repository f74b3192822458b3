package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

/**
 * Byte buffer with a capacity and a filled count that sources read into.
 */
public interface ChunkBuffer {
	byte[] getData();
	int getCapacity();
	int getCount();
	
	void clear();
	void rewind();
}

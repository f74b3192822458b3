package com.ixdaria.afc.io;

import java.io.IOException;

/**
 * An input that can be positioned: seek moves to a byte offset from the start, getFilePointer
 * tells the current one.
 */
public interface RandomAccessInput
{
	void seek(long pos) throws IOException;

	long getFilePointer() throws IOException;
}

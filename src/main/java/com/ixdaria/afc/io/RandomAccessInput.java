package com.ixdaria.afc.io;

import java.io.IOException;

/**
 * An input that can be positioned: seek moves to a byte offset from the start, getFilePointer
 * tells the current one, and read reads from there (as 007 cbs.BaseDeltaFileGenerator and 008
 * TimedSeekableInput read through it; SeekableInput gets the same read from InputCapability).
 */
public interface RandomAccessInput
{
	void seek(long pos) throws IOException;

	long getFilePointer() throws IOException;

	int read(byte[] b, int off, int len) throws IOException;
}

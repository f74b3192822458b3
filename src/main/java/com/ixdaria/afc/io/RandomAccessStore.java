package com.ixdaria.afc.io;

import java.io.Closeable;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;

/**
 * A file read and written at a position, as the block database journals use it (JournalFile,
 * JournalHeader): its size, the position of the next read or write, and a flush of what is
 * buffered.
 */
public interface RandomAccessStore extends DataInput, DataOutput, Closeable
{
	File getFile();

	long getFileSize();

	long getFilePointer();

	void seek(long lOff);

	int read(byte[] abBuf, int iOffset, int iLen);

	void flush();

	@Override
	void close();
}

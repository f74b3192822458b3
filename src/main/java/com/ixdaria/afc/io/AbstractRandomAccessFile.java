package com.ixdaria.afc.io;

import java.io.Closeable;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;

/**
 * A random access file that reads and writes like java.io.RandomAccessFile; the delta readers and
 * mergers take it for any of the buffered files ({@link BufferedRandomAccessFile}).
 */
public abstract class AbstractRandomAccessFile implements DataInput, DataOutput, Closeable
{
	public abstract File getFile();

	public abstract long getFilePointer();

	public abstract void seek(long lOff);

	public abstract int read(byte[] abBuf);

	public abstract int read(byte[] abBuf, int iOffset, int iLen);

	@Override
	public abstract void close();
}

// The 008 generation of the random access file base (built AbstractRandomAccessFile is the 007 form: the built
// MergeDeltaToFullGenerator takes it where the 008 copy takes this), its members declaring IOException as the 008
// BufferedRandomAccessFileV2 does; written for this build, in no file.
package com.ixdaria.afc.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * A file read and written like java.io.RandomAccessFile, through a file pointer.
 */
public abstract class RandomAccessBase implements Closeable
{
	public abstract File getFile();

	public abstract long getFilePointer() throws IOException;

	public abstract void seek(long pos) throws IOException;

	/** Reads up to b.length bytes; -1 at end of file. */
	public abstract int read(byte[] b) throws IOException;

	/** Reads up to len bytes into b from off; -1 at end of file. */
	public abstract int read(byte[] b, int off, int len) throws IOException;

	@Override
	public abstract void close() throws IOException;
}

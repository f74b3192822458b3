// Written for this build: the random-access file handle of afc.io, with the members its implementers share (012 sharepoint RandomAccessHandle, DirtyFileStream, SegmentedFileStream all override these) and its callers use (003 JournalHeader/JournalFile: seek, length, read).
package com.ixdaria.afc.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * A file that is read and written at a position, like java.io.RandomAccessFile: seek sets the
 * position, read and write move it on, length and setLength give and change the file's size.
 */
public interface RandomAccessIO extends Closeable
{
	long length() throws IOException;

	void seek(long offset) throws IOException;

	int read(byte[] buffer) throws IOException;

	int read(byte[] buffer, int offset, int length) throws IOException;

	void write(byte[] buffer, int offset, int length) throws IOException;

	void setLength(long length) throws IOException;
}

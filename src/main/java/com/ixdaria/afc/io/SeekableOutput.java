// Written for this build: the output twin of SeekableInput (in no file); members taken from its implementers (SeekableOutputStream, LazyStorageOutputStream, VddkDataOutputStream).
package com.ixdaria.afc.io;

import java.io.IOException;

/**
 * An output that can be written at any position: seek moves the write position, setFileSize sets
 * the length of the target.
 */
public interface SeekableOutput extends RandomAccessOutput // a seekable output is a positioned output that can also size its target
{
	void seek(long pos) throws IOException;

	void setFileSize(long size) throws IOException;

	void write(byte[] b, int off, int len) throws IOException;

	void close() throws IOException;
}

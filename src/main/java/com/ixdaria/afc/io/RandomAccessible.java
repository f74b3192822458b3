// Written for this build: no file holds it. A file or stream read and written at a position; the
// members are the ones its implementers override (009 ifdv3 LocalRandomAccessFileHandle,
// LocalRandomAccessStream, RestoreWritableStream).
package com.ixdaria.afc.io;

import java.io.IOException;

public interface RandomAccessible
{
	long length() throws IOException;

	long getPosition() throws IOException;

	void seek(long pos) throws IOException;

	int read(byte[] buf) throws IOException;

	int read(byte[] buf, int off, int len) throws IOException;

	void write(byte[] buf, int off, int len) throws IOException;

	void setLength(long size) throws IOException;

	void close() throws IOException;
}

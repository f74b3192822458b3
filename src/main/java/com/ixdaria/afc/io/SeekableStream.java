// Written for this build: the random-access read stream of the virtual-disk readers, members taken from its implementers and callers.
package com.ixdaria.afc.io;

import java.io.IOException;

/**
 * A stream that can be positioned before each read (VHD/VHDX images, VDDK disk data). Implementers
 * are InputStreams; seek and close throw no checked exception.
 */
public interface SeekableStream
{
	/** The length of the data in bytes. */
	long length();

	/** The same as {@link #length()} (the name the VDDK data stream uses). */
	default long getTotalSize()
	{
		return length();
	}

	/** Positions the next read at the given byte offset. */
	void seek(long pos);

	int read() throws IOException;

	int read(byte[] b) throws IOException;

	int read(byte[] b, int off, int len) throws IOException;

	void close();
}

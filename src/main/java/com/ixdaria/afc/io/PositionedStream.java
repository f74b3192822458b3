// A stream that also serves reads at a given offset (007 cbs.RandomAccessRestoreStream implements it): written for this build, in no file; members from the implementer's @Override methods.
package com.ixdaria.afc.io;

import java.io.IOException;

public interface PositionedStream
{
	/**
	 * Offset of the next byte a plain read returns.
	 */
	long getPosition();

	/**
	 * Gives the stream back (closes it).
	 */
	void release();

	/**
	 * Total length of the stream's data.
	 */
	long getLength() throws IOException;

	/**
	 * Reads len bytes at offset without moving this stream's own position; name tells the caller.
	 */
	int readAt(String name, long offset, byte[] buffer, int ofx, int len) throws IOException;
}

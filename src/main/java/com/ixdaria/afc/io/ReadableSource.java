// Written for this build: no file holds it. A source read at given positions, in the shape its v10 (007) users
// give: run direct's NfsStreamFile reads through it and closes it, NfsDirectory.createFile takes one and sizes
// the exported file by its length (RunDirectVmUtils hands in the restore session's thread-safe stream).
package com.ixdaria.afc.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * A file read at given positions (no file pointer). The file path is the caller's name of the file,
 * handed on for the implementer's use.
 */
public interface ReadableSource extends Closeable
{
	/**
	 * Reads up to bufLen bytes from offset into buffer at bufOffset: the number read, -1 at or past
	 * the end.
	 */
	int read(String filepath, long offset, byte[] buffer, int bufOffset, int bufLen) throws IOException;

	/** The length of the source in bytes. */
	long getLength() throws IOException;
}

// Written for this build (one interface in the shape its v10 (007) users give): the members
// 007 ifdv3 ChannelRandomAccessFile overrides (close, size, read/write at a position of a named file,
// truncate) and run direct's NfsRandomAccessFile calls (setLength, its name for truncate). The 012 forms
// (sharepoint RandomAccessHandle/DirtyFileStream/SegmentedFileStream: length, seek, read, write,
// setLength(long)) would be members every v10 implementer lacks, so they are not folded in; nor the 011
// blockdb DataBlock form.
package com.ixdaria.afc.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * A file read and written at given positions (no file pointer). The file path is the caller's name
 * of the file, handed on for the implementer's use; a {@link SizeListener} hears the size of the
 * file after a write or a truncation.
 */
public interface RandomAccessIO extends Closeable
{
	/** The size of the file in bytes. */
	long size() throws IOException;

	/**
	 * Reads up to bufLen bytes from offset into buffer at bufOffset: the number read, -1 at or past
	 * the end.
	 */
	int read(String filepath, long offset, byte[] buffer, int bufOffset, int bufLen) throws IOException;

	/** Writes bufLen bytes of buffer from bufOffset at offset; ns (may be null) hears the new size. */
	void write(String filepath, long offset, byte[] buffer, int bufOffset, int bufLen, SizeListener ns)
		throws IOException;

	/** Cuts the file to size bytes; ns (may be null) hears the new size. */
	void truncate(String filepath, long size, SizeListener ns) throws IOException;

	/** The same as {@link #truncate(String, long, SizeListener)} (NfsRandomAccessFile's name). */
	default void setLength(String filepath, long length, SizeListener ns) throws IOException
	{
		truncate(filepath, length, ns);
	}
}

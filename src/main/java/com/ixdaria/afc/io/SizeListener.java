// Written for this build: in no file; from its users, 007 ifdv3 ChannelRandomAccessFile (calls
// onSizeChanged after a write or truncate) and run direct's NfsRandomAccessFile (implements sizeChanged).
package com.ixdaria.afc.io;

/**
 * Hears the size of a file after it has changed.
 */
public interface SizeListener
{
	void sizeChanged(long newSize);

	/** The same as {@link #sizeChanged(long)} (ChannelRandomAccessFile's name). */
	default void onSizeChanged(long newSize)
	{
		sizeChanged(newSize);
	}
}

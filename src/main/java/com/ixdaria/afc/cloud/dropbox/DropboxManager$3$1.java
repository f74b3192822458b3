package com.ixdaria.afc.cloud.dropbox;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A chunked input stream to track the offset. <br>
 * Also set hasMore field to false when it reach the final chunk (less than the chunk length read).
 */
class DropboxManager$3$1 extends FilterInputStream
{

	DropboxManager$3$1(final DropboxManager$3 arg0, final InputStream arg1, final com.ixdaria.afc.io.CountingInputStream arg2)
	{
		super(arg1);

		owner = arg0;
		counter = arg2;
	}

	@Override
	public void close() throws IOException
	{
		// The byte count read from this chunk, the owner's length for a full chunk, is added to
		// the owner's offset for the next range.
		final long inputLength = counter.getCount();
		owner.offset += inputLength;

		// A short read marks the last chunk. With 64 MB chunks a file of 100 MB gives 64 MB and then 36 MB. A reader
		// that closes early also counts as short and ends the enumeration.
		if(inputLength < owner.length)
		{
			owner.hasMore = false;
		}
		in.close();
	}

	final DropboxManager$3 owner;

	final com.ixdaria.afc.io.CountingInputStream counter;

}

/*
 * Wraps one ranged download and, when closed, passes its byte count back to the owning
 * RevisionStreamEnumeration. This moves the next range's offset and ends the sequence after a
 * short chunk.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.io.CountingInputStream;
import com.ixdaria.afc.io.WrappedInputStream;

import java.io.IOException;
import java.io.InputStream;

class RevisionChunkStream extends WrappedInputStream
{
	final CountingInputStream counter;
	final RevisionStreamEnumeration enumeration;

	RevisionChunkStream(RevisionStreamEnumeration streamEnumeration, InputStream in, CountingInputStream counter)
	{
		super(in);
		enumeration = streamEnumeration;
		this.counter = counter;
	}

	@Override
	public void close() throws IOException
	{
		// SequenceInputStream closes each chunk before asking for the next one, so the offset and
		// hasMore are updated in time for the next range request.
		long bytesRead = counter.getCount();
		enumeration.offset += bytesRead;
		// A short chunk means the end of the content was reached
		if(bytesRead < 5242880L)
		{
			enumeration.hasMore = false;
		}
		in.close();
	}
}

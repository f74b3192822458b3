/*
 * Property value whose bytes are pulled in chunks through readBytes.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

public abstract class ByteSource extends PropValue
{
	public abstract int readBytes(byte[] buffer, int offset, int count) throws java.io.IOException;

	public InputStream toInputStream()
	{
		// The one-byte array is scratch space for single-byte reads.
		return new ByteSourceStream(this, new byte[1]);
	}
}

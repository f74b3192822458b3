/*
 * Reads a slice of one array while holding a second, pooled workspace array, which close hands
 * back to BufferPool.DEFAULT.
 */
package com.ixdaria.afc.cloud.dropbox;

import java.io.ByteArrayInputStream;
import java.io.IOException;

class SecureByteArrayInputStream extends ByteArrayInputStream
{
	final byte[] buffer;

	final DropboxApiClient client;

	SecureByteArrayInputStream(DropboxApiClient client, byte[] buffer, int offset, int length, byte[] workspace)
	{
		super(buffer, offset, length);

		this.client = client;

		// The field keeps the workspace array, not the array being read.
		this.buffer = workspace;
	}

	@Override
	public void close() throws IOException
	{
		com.ixdaria.afc.io.BufferPool.DEFAULT.release(buffer);

		super.close();
	}
}

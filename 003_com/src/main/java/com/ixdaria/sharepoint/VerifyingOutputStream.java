/*
 * Tees each write to an optional destination stream and to a checksum verifier, and runs the
 * verifier's final check when the stream is closed.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.OutputStream;

class VerifyingOutputStream extends OutputStream
{
	private ChecksumVerifier cc = null;
	private OutputStream os = null;

	VerifyingOutputStream(ChecksumVerifier cc, OutputStream os, ChecksumVerifier cv)
	{
		this.os = os;
		this.cc = cv;
	}

	@Override
	public void write(int b) throws IOException
	{
		write(new byte[] {(byte)b}, 0, 1);
	}

	@Override
	public void write(byte[] b) throws IOException
	{
		write(b, 0, b.length);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		// The destination is written first, so the data reaches it even if the verifier's update
		// then throws.
		if (os != null)
		{
			os.write(b, off, len);
		}

		if (cc != null)
		{
			cc.update(b, off, len);
		}
	}

	@Override
	public void flush() throws IOException
	{
		if (os != null)
		{
			os.flush();
		}
	}

	@Override
	public void close() throws IOException
	{
		if (os != null)
		{
			os.close();
			os = null;
		}

		if (cc != null)
		{
			try
			{
				cc.complete();
			}
			finally
			{
				// Cleared even if complete throws, so a second close neither re-closes nor
				// re-verifies.
				cc = null;
			}
		}
	}
}

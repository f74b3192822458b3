package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The stream a licence file is read through. This build decodes no licence file (no licence codec and
 * no key ships with it), so every read refuses.
 */
public class LicenseInputStream extends FilterInputStream
{
	public LicenseInputStream(InputStream in)
	{
		super(in);
	}

	public int read() throws IOException
	{
		throw new IOException("Licence file decoding is not available on this server");
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		throw new IOException("Licence file decoding is not available on this server");
	}
}

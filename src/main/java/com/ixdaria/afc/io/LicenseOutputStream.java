package com.ixdaria.afc.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The stream a licence request file is written through. This build encodes no licence request (no
 * licence codec and no key ships with it), so every write refuses.
 */
public class LicenseOutputStream extends FilterOutputStream
{
	public LicenseOutputStream(OutputStream out)
	{
		super(out);
	}

	public void write(int b) throws IOException
	{
		throw new IOException("Licence request encoding is not available on this server");
	}

	public void write(byte[] b, int off, int len) throws IOException
	{
		throw new IOException("Licence request encoding is not available on this server");
	}
}

package com.ixdaria.afc.io;

import java.io.InputStream;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;

/**
 * An input stream that adds every byte read to the given checksum (written for this build, in no file:
 * the RPS file resource, the restore's post-restore check and the integrity checker read a stream through
 * it and then take the checksum's value).
 */
public class CrcInputStream extends CheckedInputStream
{
	public CrcInputStream(InputStream in, Checksum checksum)
	{
		super(in, checksum);
	}
}

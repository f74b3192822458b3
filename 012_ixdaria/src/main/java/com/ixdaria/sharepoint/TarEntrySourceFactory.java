/*
 * Creates FileArchiveEntry objects that have this factory as their owner.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class TarEntrySourceFactory implements TarEntrySource
{
	private final static byte[] buffer = new byte[6 * 256];
	private final static int dltSuffixLength = ".dlt".length();

	public FileArchiveEntry createEntry(File file)
	{
		return new FileArchiveEntry(this, file);
	}
}

/*
 * File entry that carries the same delta and checksum fields as FileEntry but always reports that
 * it is not indexed.
 */
package com.ixdaria.obx.core.backup.file;

public class FileEntryNoIndex extends FileEntry
{
	public FileEntryNoIndex(String demoFileIdentifier, String demoFileSetName, long demoDelta_offset, long demoIndexVersion, long demoDelta_len, long demoNewChecksum, String demoChecksum, String demoCompress)
	{
		super(demoFileIdentifier, demoFileSetName, demoDelta_offset, demoIndexVersion, demoDelta_len, demoNewChecksum, demoChecksum, demoCompress);
	}
	
	@Override
	public boolean isIndexed()
	{
		return false;
	}
}

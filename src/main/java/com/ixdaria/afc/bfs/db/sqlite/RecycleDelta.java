package com.ixdaria.afc.bfs.db.sqlite;

/**
 * What one purge of the recycle bin removed (RecycleBin.purgeRecycled): the bytes and the number
 * of files that left the bin.
 */
public class RecycleDelta
{
	private final long bytes;
	private final long files;

	public RecycleDelta(long bytes, long files)
	{
		this.bytes = bytes;
		this.files = files;
	}

	public long getBytes()
	{
		return bytes;
	}

	public long getFiles()
	{
		return files;
	}
}

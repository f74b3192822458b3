package com.ixdaria.afc.event;

/**
 * Payload of a backed-up-details event: files and bytes backed up so far, and the totals to back up.
 */
public class BackedUpDetails
{
	private final long fileCount;
	private final long fileSize;
	private final long totalFileCount;
	private final long totalFileSize;

	public BackedUpDetails(long fileCount, long fileSize, long totalFileCount, long totalFileSize)
	{
		this.fileCount = fileCount;
		this.fileSize = fileSize;
		this.totalFileCount = totalFileCount;
		this.totalFileSize = totalFileSize;
	}

	public long getFileCount()
	{
		return fileCount;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public long getTotalFileCount()
	{
		return totalFileCount;
	}

	public long getTotalFileSize()
	{
		return totalFileSize;
	}
}

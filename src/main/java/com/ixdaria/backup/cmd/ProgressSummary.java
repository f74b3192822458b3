package com.ixdaria.backup.cmd;

/**
 * Written for this build (in no file; RestoreProgressPanel reads it): the summary of a restore run
 * that ReportLogger.fireSummary hands to the RestoreEventAdapter onSummary hook: how many files and
 * how many bytes in all.
 */
public class ProgressSummary
{
	private final long fileCount;

	private final long totalSize;

	public ProgressSummary(long fileCount, long totalSize)
	{
		this.fileCount = fileCount;
		this.totalSize = totalSize;
	}

	public long getFileCount()
	{
		return fileCount;
	}

	public long getTotalSize()
	{
		return totalSize;
	}
}

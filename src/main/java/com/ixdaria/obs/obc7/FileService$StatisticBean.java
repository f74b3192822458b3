package com.ixdaria.obs.obc7;

/**
 * Counts and sizes of one category of a backup progress report (FileService$BackupProgress holds one
 * per category). The six-value form is count, size, processed count and size, failed count and size
 * (ServerRunLogListener, ServerRunRequestHandler); the three-value form is count, size and delta size.
 */
public class FileService$StatisticBean
{
	/** number of files in the category */
	private long fileCount;
	/** their size in bytes */
	private long fileSize;
	/** files already processed */
	private long processedCount;
	/** bytes already processed */
	private long processedSize;
	/** files that failed */
	private long failedCount;
	/** bytes of the failed files */
	private long failedSize;
	/** delta (changed) bytes, for the categories reported as count, size and delta */
	private long deltaSize;

	public FileService$StatisticBean()
	{
	}

	public FileService$StatisticBean(long fileCount, long fileSize, long processedCount, long processedSize, long failedCount, long failedSize)
	{
		this.fileCount = fileCount;
		this.fileSize = fileSize;
		this.processedCount = processedCount;
		this.processedSize = processedSize;
		this.failedCount = failedCount;
		this.failedSize = failedSize;
	}

	public FileService$StatisticBean(long fileCount, long fileSize, long deltaSize)
	{
		this.fileCount = fileCount;
		this.fileSize = fileSize;
		this.deltaSize = deltaSize;
	}

	public long getFileCount()
	{
		return fileCount;
	}

	public void setFileCount(long fileCount)
	{
		this.fileCount = fileCount;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public void setFileSize(long fileSize)
	{
		this.fileSize = fileSize;
	}

	public long getProcessedCount()
	{
		return processedCount;
	}

	public void setProcessedCount(long processedCount)
	{
		this.processedCount = processedCount;
	}

	public long getProcessedSize()
	{
		return processedSize;
	}

	public void setProcessedSize(long processedSize)
	{
		this.processedSize = processedSize;
	}

	public long getFailedCount()
	{
		return failedCount;
	}

	public void setFailedCount(long failedCount)
	{
		this.failedCount = failedCount;
	}

	public long getFailedSize()
	{
		return failedSize;
	}

	public void setFailedSize(long failedSize)
	{
		this.failedSize = failedSize;
	}

	public long getDeltaSize()
	{
		return deltaSize;
	}

	public void setDeltaSize(long deltaSize)
	{
		this.deltaSize = deltaSize;
	}
}

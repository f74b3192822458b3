/*
 * Mutable counters for the totals, skips, failures and retries of a backup run; the public fields
 * change only by addition through the add methods or merge.
 */
package com.ixdaria.afc.bfs;

public class BackupStatistics
{
	public long totalSize = 0;
	public long totalCount = 0;
	public long skipCount = 0;
	public long skipSize = 0;
	public long otherSize = 0;
	public long failCount = 0;
	public long retrySize = 0;
	public long retryCount = 0;
	public long otherCount = 0;
	public long otherTotal = 0;
	
	public void addSize(long size)
	{
		totalSize += size;
	}
	
	public void addCount(long count)
	{
		totalCount += count;
	}
	
	public void addSkip(long count)
	{
		skipCount += count;
	}

	public void addFail(long count)
	{
		failCount += count;
	}
	
	public void addRetrySize(long count)
	{
		retrySize += count;
	}
	
	public void addRetry(long count)
	{
		retryCount += count;
	}
	
	/**
	 * Adds every counter of o into this one, including skipSize, otherSize, otherCount and
	 * otherTotal, which have no add method; o is not modified and must be non-null.
	 */
	public void merge(BackupStatistics o)
	{
		totalSize += o.totalSize;
		totalCount += o.totalCount;
		skipCount += o.skipCount;
		skipSize += o.skipSize;
		otherSize += o.otherSize;
		failCount += o.failCount;
		retrySize += o.retrySize;
		retryCount += o.retryCount;
		otherCount += o.otherCount;
		otherTotal += o.otherTotal;		
	}
}

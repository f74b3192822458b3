package com.ixdaria.obx.util.integritycheck;

/**
 * File counts and sizes of one block's indexed files while the destination is listed: base = files
 * still current (in-job "Current"), job = files kept for a past job; each with stored and original
 * size. Written for this build, in no file (IntegrityCheck fills one per block key and adds it to
 * the destination's IntegrityStats).
 */
public class BlockStats
{
	private long baseFileCount = 0;
	private long baseFileSize = 0;
	private long baseOriginalSize = 0;
	private long jobFileCount = 0;
	private long jobFileSize = 0;
	private long jobOriginalSize = 0;

	public void addBaseFileCount(long count)
	{
		baseFileCount += count;
	}

	public void addBaseFileSize(long size)
	{
		baseFileSize += size;
	}

	public void addBaseOriginalSize(long size)
	{
		baseOriginalSize += size;
	}

	public void addJobFileCount(long count)
	{
		jobFileCount += count;
	}

	public void addJobFileSize(long size)
	{
		jobFileSize += size;
	}

	public void addJobOriginalSize(long size)
	{
		jobOriginalSize += size;
	}

	public long getBaseFileCount()
	{
		return baseFileCount;
	}

	public long getBaseFileSize()
	{
		return baseFileSize;
	}

	public long getBaseOriginalSize()
	{
		return baseOriginalSize;
	}

	public long getJobFileCount()
	{
		return jobFileCount;
	}

	public long getJobFileSize()
	{
		return jobFileSize;
	}

	public long getJobOriginalSize()
	{
		return jobOriginalSize;
	}

	@Override
	public String toString()
	{
		return "[BlockStats][baseFileCount=" + baseFileCount + "][baseFileSize=" + baseFileSize + "][baseOriginalSize=" + baseOriginalSize
				+ "][jobFileCount=" + jobFileCount + "][jobFileSize=" + jobFileSize + "][jobOriginalSize=" + jobOriginalSize + "]";
	}
}

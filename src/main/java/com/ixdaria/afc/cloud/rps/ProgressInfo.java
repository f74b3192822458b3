/*
 * Mutable progress record for an Rps transfer that adds mode, total size, completed size and start
 * time to ObsProgressInfo. getTotalCompletedSize and setTotalCompletedSize are aliases for the
 * completed size. copy, clone and copy2 each return a new ProgressInfo with these four fields
 * copied; fields held by ObsProgressInfo are not copied by copy2.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.obs.ObsProgressInfo;

/**
 * Holds progress data.
 */
public class ProgressInfo extends ObsProgressInfo
{
	private int mode;
	private long totalSize;
	private long completedSize;
	private long startTime;

	public ProgressInfo()
	{
		// All four values start at zero.
		this(0, 0, 0, 0);
	}

	public ProgressInfo(int mode, long totalSize, long completedSize, long startTime)
	{
		this.mode = mode;
		this.totalSize = totalSize;
		this.completedSize = completedSize;
		this.startTime = startTime;
	}

	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public long getTotalSize()
	{
		return totalSize;
	}

	public void setTotalSize(long totalSize)
	{
		this.totalSize = totalSize;
	}

	public long getCompletedSize()
	{
		return completedSize;
	}

	public void setCompletedSize(long completedSize)
	{
		this.completedSize = completedSize;
	}

	/** The completed size under the name the replication receiver (ars FileService) uses. */
	public long getTotalCompletedSize()
	{
		return getCompletedSize();
	}

	public void setTotalCompletedSize(long totalCompletedSize)
	{
		setCompletedSize(totalCompletedSize);
	}

	public long getStartTime()
	{
		return startTime;
	}

	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	/**
	 * Returns the concrete type, so callers need no cast, unlike with copy and clone.
	 */
	public ProgressInfo copy2()
	{
		ProgressInfo p = new ProgressInfo();
		p.mode = mode;
		p.totalSize = totalSize;
		p.completedSize = completedSize;
		p.startTime = startTime;
		return p;
	}

	public void reset()
	{
		mode = 0;
		totalSize = 0;
		completedSize = 0;
		startTime = 0;
		// The current file is reset to an empty string, not null.
		setCurrentFile("");
	}

	@Override
	public ObsProgressInfo copy()
	{
		return copy2();
	}

	@Override
	public Object clone()
	{
		// Builds the copy through copy2 rather than super.clone().
		return copy2();
	}
}

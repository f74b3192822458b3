package com.ixdaria.backup.cmd;

/**
 * Written for this build (in no file; RestoreTaskPanel's listener reads it): the file a run is
 * working on and its size, as ReportLogger.fireFileProgress hands it to the RestoreEventAdapter
 * onFileProgress hook.
 */
public class FileProgress
{
	private final String path;

	private final long size;

	public FileProgress(String path, long size)
	{
		this.path = path;
		this.size = size;
	}

	public String getPath()
	{
		return path;
	}

	public long getSize()
	{
		return size;
	}
}

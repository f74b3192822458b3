package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.io.DiskFullException;

/**
 * A full disk while writing a temporary file: the file that could not be written and the size it
 * needed. The backup tasks (DeleteFileTask, MoveFileTask, FileBackupTask and others) catch it to
 * report TEMP_DIR_NOT_ENOUGH_DISK_SPACE with the folder of the path and the required size.
 */
public class NotEnoughDiskSpaceException extends DiskFullException
{
	private final String path;
	private final long requiredSize;

	public NotEnoughDiskSpaceException(String message, String path, long requiredSize)
	{
		super(message);
		this.path = path;
		this.requiredSize = requiredSize;
	}

	public String getPath()
	{
		return path;
	}

	/** The same path as getPath (the name the 003 and 007 tasks use). */
	public String getFilePath()
	{
		return path;
	}

	public long getRequiredSize()
	{
		return requiredSize;
	}
}

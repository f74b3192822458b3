package com.ixdaria.afc.bfs.basic;

/**
 * One folder on a path being walked: its full path and its display name
 * (BackupFileSearcher's path stack, ShowBackupFileForm's parent links).
 */
public class PathEntry
{
	private final String fullPath;
	private final String name;

	public PathEntry(String fullPath, String name)
	{
		this.fullPath = fullPath;
		this.name = name;
	}

	public String getFullPath()
	{
		return fullPath;
	}

	public String getName()
	{
		return name;
	}
}

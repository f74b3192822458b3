package com.ixdaria.afc.bfs;

/**
 * Where the data of a migrated v6 backup file lies outside the hashed directory: its folder path
 * and its file name.
 */
public class V6DataPath
{
	private final String path;
	private final String name;

	public V6DataPath(String path, String name)
	{
		this.path = path;
		this.name = name;
	}

	public String getPath()
	{
		return path;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The callers' name of getPath: the full client path the v6 data was backed up under (the
	 * cloud file systems set it with setPathOfV6DataNotInHashedDir(fullPath, inBackupJob)).
	 */
	public String getFullPath()
	{
		return path;
	}

	/**
	 * The callers' name of getName: the job the v6 data is kept in ("Current" for data in the
	 * current folder).
	 */
	public String getInBackupJob()
	{
		return name;
	}
}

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
}

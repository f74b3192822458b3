package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;

import java.util.Locale;

public class ShowSystemFiles$ListFileKey extends IBptree$SimpleKey
{
	private boolean dir;
	private String name;

	/**
	 * List files bdb key default constructor
	 */
	public ShowSystemFiles$ListFileKey()
	{

	}

	/**
	 * List files bdb key constructor
	 *
	 * @param dir - Flag to check if it's a directory file
	 * @param name - File name
	 */
	public ShowSystemFiles$ListFileKey(boolean dir, String name)
	{
		super(buildKey(dir, name));
		this.dir = dir;
		this.name = name;
	}

	/**
	 * Construct the list file key.
	 *
	 * @param dir - Flag to check if it's a directory file
	 * @param name - File name
	 * @return the list file key value
	 */
	private static String buildKey(boolean dir, String name)
	{
		StringBuilder buf;
		buf = new StringBuilder(300);
		// The "0"/"1" prefix puts folders before files, and the lower-cased name sorts ignoring
		// case; "Docs" and "docs" in one folder give the same key.
		buf.append(dir ? "0" : "1");
		buf.append("+");
		buf.append(name.toLowerCase(Locale.US));
		return buf.toString();
	}

	public boolean isDir()
	{
		return dir;
	}

	public void setDir(boolean dir)
	{
		this.dir = dir;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}

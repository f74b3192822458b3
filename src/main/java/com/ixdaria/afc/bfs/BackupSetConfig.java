/*
 * Carries one backup set's settings as plain mutable fields, set by the constructor and changed
 * through setters. It adds two helpers: a static path normaliser and an accessor for the first
 * directory item.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.SystemInfo;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

public class BackupSetConfig
{
	/**
	 * Computed in int arithmetic as 1024 × 1024 × 1024 = 1,073,741,824, which fits in an int
	 * before it is widened to long.
	 */
	public final static long DIR_DEFAULT_SIZE = 1024 * 1024 * 1024;

	private String id;
	private String name;
	private String userGroup;
	private String policyGroup;
	private String key;
	private long fileSize;
	private int keepDays;
	private Collection<DirItem> dir;

	public BackupSetConfig(String id, String name, String userGroup, String policyGroup, String key, long fileSize,
						   int keepDays, Collection<DirItem> dir)
	{
		this.id = id;
		this.name = name;
		this.userGroup = userGroup;
		this.policyGroup = policyGroup;
		this.key = key;
		this.fileSize = fileSize;
		this.keepDays = keepDays;
		// The collection is kept by reference, so later changes the caller makes to it show
		// through getDir and getFirstDir.
		this.dir = dir;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getUserGroup()
	{
		return userGroup;
	}

	public void setUserGroup(String userGroup)
	{
		this.userGroup = userGroup;
	}

	public String getPolicyGroup()
	{
		return policyGroup;
	}

	public void setPolicyGroup(String policyGroup)
	{
		this.policyGroup = policyGroup;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public void setFileSize(long fileSize)
	{
		this.fileSize = fileSize;
	}

	public int getKeepDays()
	{
		return keepDays;
	}

	public void setKeepDays(int keepDays)
	{
		this.keepDays = keepDays;
	}

	public Collection<DirItem> getDir()
	{
		return dir;
	}

	public void setDir(Collection<DirItem> dir)
	{
		this.dir = dir;
	}

	/**
	 * On Windows, a path whose absolute form does not start with two backslashes is canonicalised,
	 * falling back to the absolute path if that throws. UNC paths, and every path on other
	 * platforms, get the absolute path only.
	 */
	public static String getPath(String string)
	{
		File file = new File(string);
		if(SystemInfo.IS_WINDOWS)
		{
			if(!(file.getAbsolutePath().startsWith("\\\\")))
			{
				try
				{
					return file.getCanonicalPath();
				}
				catch (Exception e)
				{
					// fall back to the absolute path
				}
			}
		}
		return file.getAbsolutePath();
	}

	public DirItem getFirstDir()
	{
		// dir must be non-null. An empty collection gives null; otherwise the result is the first
		// element in the collection's own iteration order.
		if(dir.size() == 0)
		{
			return null;
		}
		Iterator<DirItem> iterator = dir.iterator();
		if (iterator.hasNext())
		{
			return iterator.next();
		}
		else
			return null;
	}
}

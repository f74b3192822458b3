package com.ixdaria.ani.util;

/**
 * An installed Windows server role or feature (Win32_ServerFeature), as
 * WindowsUtil.getWindowsInstalledFeatures reports it.
 */
public class WinServerFeature
{
	private int id;
	private int parentId;
	private String name;

	public WinServerFeature()
	{
	}

	public WinServerFeature( int id, int parentId, String name )
	{
		this.id = id;
		this.parentId = parentId;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public int getParentId()
	{
		return parentId;
	}

	public String getName()
	{
		return name;
	}

	public String toString()
	{
		return "[WinServerFeature] id=" + id + " parentId=" + parentId + " name=" + name;
	}
}

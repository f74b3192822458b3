/*
 * Holds the name and path of one received file, both empty strings until set; the constructor
 * ignores its ShowRecvFiles argument.
 */
package com.ixdaria.ars.www.system.recv;

class RecvFileEntry
{
	private String name = "";
	private String path = "";

	RecvFileEntry(ShowRecvFiles files)
	{
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getName()
	{
		return name;
	}

	public String getPath()
	{
		return path;
	}
}

package com.ixdaria.afc.bfs;

/**
 * No constructor or setter here assigns name or size.
 */
public class DirItem
{
	private String name;
	private long   size;

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the size
	 */
	public long getSize()
	{
		return size;
	}

}

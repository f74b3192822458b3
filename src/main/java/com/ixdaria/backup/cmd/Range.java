// Written for this build: a start and a size (in no file); members taken from its caller ExtentInfo.initFrom.
package com.ixdaria.backup.cmd;

/**
 * A range given by its start and its size, in the units of its user (sectors for a layout extent).
 */
public class Range
{
	private final long start;

	private final long size;

	public Range(long start, long size)
	{
		this.start = start;
		this.size = size;
	}

	public long getStart()
	{
		return start;
	}

	public long getSize()
	{
		return size;
	}
}

package com.ixdaria.ars.log;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One page of a day of the system log (LogManager.query): the caller sets the rows to skip
 * (start; -1 for the last page) and the page size, and gets back the page's entries and the number
 * of rows of that day (total).
 */
public class SystemLogPage
{
	private long start = -1;

	private long size = 50;

	private long total;

	private Collection<SystemLogEntry> entries = new ArrayList<SystemLogEntry>();

	public SystemLogPage()
	{
	}

	public SystemLogPage(long start, long size, long total, Collection<SystemLogEntry> entries)
	{
		this.start = start;
		this.size = size;
		this.total = total;
		this.entries = entries;
	}

	public long getStart()
	{
		return start;
	}

	public void setStart(long start)
	{
		this.start = start;
	}

	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	public long getTotal()
	{
		return total;
	}

	public Collection<SystemLogEntry> getEntries()
	{
		return entries;
	}
}

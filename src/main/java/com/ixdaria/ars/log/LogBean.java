package com.ixdaria.ars.log;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One page of a day of a receiver's replication log (ReplicationLog.getLogs): the caller sets the
 * rows to skip (startIndex; -1 for the last page) and the page size, and gets back the page's
 * records and the number of the receiver's rows of that day (totalCount).
 */
public class LogBean
{
	private long startIndex = -1;

	private long showSize = 50;

	private long totalCount;

	private Collection<LogRecord> records = new ArrayList<LogRecord>();

	public LogBean()
	{
	}

	public LogBean(long startIndex, long showSize, long totalCount, Collection<LogRecord> records)
	{
		this.startIndex = startIndex;
		this.showSize = showSize;
		this.totalCount = totalCount;
		this.records = records;
	}

	public long getStartIndex()
	{
		return startIndex;
	}

	public void setStartIndex(long startIndex)
	{
		this.startIndex = startIndex;
	}

	public long getShowSize()
	{
		return showSize;
	}

	public void setShowSize(long showSize)
	{
		this.showSize = showSize;
	}

	public long getTotalCount()
	{
		return totalCount;
	}

	public Collection<LogRecord> getRecords()
	{
		return records;
	}
}

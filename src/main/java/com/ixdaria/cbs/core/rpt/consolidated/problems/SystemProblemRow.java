// Written for this build (in no file): the system-problem row of the consolidated report; members from its caller (SystemProblemReport).
package com.ixdaria.cbs.core.rpt.consolidated.problems;

import com.ixdaria.cbs.core.rpt.ReportItem;

import java.util.Date;

/**
 * One kind of system problem in the consolidated report (a system log error type, or a missed
 * backup): the event name, the first and last time it happened as shown (formatted text), the
 * same times as dates when the log gives them (to compare occurrences), how often it happened and
 * its details. Kept by the report under its key (the log type, or the problem type's name).
 */
public class SystemProblemRow extends ReportItem
{
	private final String event;

	private String startTime;

	private String endTime;

	private Date firstOccurrence;

	private Date lastOccurrence;

	private int count;

	private final String details;

	/** A problem first seen in a log line (no occurrence dates: the times are the shown text). */
	public SystemProblemRow(String key, String event, String startTime, String endTime, int count, String details)
	{
		this(key, event, startTime, endTime, null, null, count, details);
	}

	public SystemProblemRow(String key, String event, String startTime, String endTime, Date firstOccurrence, Date lastOccurrence, int count, String details)
	{
		super(key);
		this.event = event;
		this.startTime = startTime;
		this.endTime = endTime;
		this.firstOccurrence = firstOccurrence;
		this.lastOccurrence = lastOccurrence;
		this.count = count;
		this.details = details;
	}

	public String getEvent()
	{
		return event;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public Date getFirstOccurrence()
	{
		return firstOccurrence;
	}

	public void setFirstOccurrence(Date firstOccurrence)
	{
		this.firstOccurrence = firstOccurrence;
	}

	public Date getLastOccurrence()
	{
		return lastOccurrence;
	}

	public void setLastOccurrence(Date lastOccurrence)
	{
		this.lastOccurrence = lastOccurrence;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	/** One more occurrence. */
	public void increment()
	{
		count++;
	}

	public String getDetails()
	{
		return details;
	}
}

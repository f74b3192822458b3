/*
 * Pairs a backup job's start and end dates, letting listJobStarts cache them per job name.
 */
package com.ixdaria.obs.core.job;

import java.util.Date;

public class DateRange 
{
	Date start;
	Date end;
	public DateRange( Date dClientStart, Date dClientEnd)
	{
		start = dClientStart;
		end = dClientEnd;
	}
	
	public Date getStart()
	{
		return start;
	}
	
	public Date getEnd()
	{
		return end;
	}
	
};

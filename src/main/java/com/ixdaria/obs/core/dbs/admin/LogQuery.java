/*
 * Holds one page of advertisement log results: offset and limit, the rows, the date range and the
 * total count.
 */
package com.ixdaria.obs.core.dbs.admin;

import java.util.Date;
import java.util.Vector;

public class LogQuery
{
	private long offset;
	
	private long limit;
	
	private Vector<AdvertisementLogRow> rows;
	
	private Date fromDate;
	
	private Date toDate;
	
	private long totalCount;
	
	public LogQuery()
	{
		// The defaults are offset 0, limit 100, an empty row vector, both dates at epoch
		// millisecond 0 and a count of 0.
		this(0, 100, new Vector<AdvertisementLogRow>(1), new Date(0l), new Date(0l), 0l);
	}
	
	public LogQuery(int offset, int limit, Vector<AdvertisementLogRow> rows, Date fromDate, Date toDate, long totalCount)
	{
		this.offset = offset;
		this.limit = limit;
		this.rows = rows;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.totalCount = totalCount;
	}
}

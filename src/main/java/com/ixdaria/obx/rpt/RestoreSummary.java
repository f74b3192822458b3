/*
 * Value holder with no setters for one restore record, built by RestoreReport.selectRecords for a
 * page of results. Getters expose only the backup set id, job id, times and download size, while
 * toString prints every field.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.CalendarUtil; // cbs.DateUtil -> built CalendarUtil (formatDateTime/formatMillis), as ReportEntry

import java.util.Date;

public class RestoreSummary
{
    /**
     * The Date reference is stored as given, so the caller's Date object is shared.
     */
    private Date timestamp  = null;
	private String bsetId     = "";
	private String bsetName   = "";
	/**
	 * RestoreReport fills this from the record's job type.
	 */
	private String bsetType   = "";
	private String jobId    = "";
	private long startTime  = 0L;
	private long endTime    = 0L;

	private String sourceId   = "";
	private String sourceName = "";
	private String sourceType = "";
	private long downloadSize  = 0L;
	private long downloadFiles = 0L;
	private AbstractReport.Status status      = AbstractReport.Status.UNKNOWN;

	public RestoreSummary(Date timestamp, String bsetId, String bsetName, String bsetType,
		                  String jobId, long startTime, long endTime, String sourceId, String sourceName,
		                  String sourceType, long downloadSize, long downloadFiles,
		                  AbstractReport.Status status)
	{
		this.timestamp  = timestamp;
		this.bsetId    = bsetId;
		this.bsetName  = bsetName;
		this.bsetType   = bsetType;
		this.jobId   = jobId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.sourceId = sourceId;
		this.sourceName = sourceName;
		this.sourceType = sourceType;
		this.downloadSize = downloadSize;
		this.downloadFiles = downloadFiles;
		this.status   = status;
	}

	public String getBsetId() 
	{
		return bsetId;
	}
	
	public String getJobId()
	{
		return jobId;
	}
	
	public long getStartTime() 
	{
		return startTime;
	}

	public long getEndTime() 
	{
		return endTime;
	}
	
	public long getDownloadSize() 
	{
		return downloadSize;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof RestoreSummary))
			return false;
		else
		{
			RestoreSummary r = (RestoreSummary)o;
			// Identity is bsetId plus jobId, matching RestoreRecord.equals; times, sizes and
			// status are ignored.
			return bsetId.equals(r.getBsetId()) && jobId.equals(r.getJobId());
		}
	}

	@Override
	public String toString()
	{
		// Uses CalendarUtil for the Date and for the millisecond start and end values, and prints
		// each raw number next to its formatted form.
		return "Create Time = " + CalendarUtil.formatDateTime(timestamp) +
				", " + "BSet ID = " + bsetId + ", " + "BSet Name = " + bsetName + ", " + "BSet Type = " + bsetType + ", " + "Job ID = " + jobId +
				", " + "Start = " + CalendarUtil.formatMillis(startTime) + "(" + startTime + ")" + ", " + "End = " + CalendarUtil.formatMillis(endTime) + "(" + endTime + ")" + ", " +
				"Source ID = " + sourceId + ", " + "Source Name = " + sourceName + ", " + "Source Type = " + sourceType + ", " + "Download Size = " + downloadSize +
				", " + "Download Files = " + downloadFiles + ", " + "Status = " + status.name();
	}
}

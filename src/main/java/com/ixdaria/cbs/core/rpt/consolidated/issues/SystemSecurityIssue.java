package com.ixdaria.cbs.core.rpt.consolidated.issues;

import com.ixdaria.cbs.core.rpt.ReportItem;

/**
 * One aggregated row of the consolidated system security issue report (SystemSecurityIssueReport):
 * the log event type, the user, first and last occurrence as display text, the occurrence count
 * (repeats of the key raise it and move the end time), the remote IP address, the client type and
 * the details column. Written from that report.
 */
public class SystemSecurityIssue extends ReportItem
{
	private String event;
	private String user;
	private String startTime;
	private String endTime;
	private int count;
	private String remoteIp;
	private String clientType;
	private String details;

	public SystemSecurityIssue(String key, String event, String user, String startTime, String endTime, int count, String remoteIp,
		String clientType, String details)
	{
		super(key);
		this.event = event;
		this.user = user;
		this.startTime = startTime;
		this.endTime = endTime;
		this.count = count;
		this.remoteIp = remoteIp;
		this.clientType = clientType;
		this.details = details;
	}

	public String getEvent() { return event; }
	public String getUser() { return user; }
	public String getStartTime() { return startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public String getRemoteIp() { return remoteIp; }
	public String getClientType() { return clientType; }
	public String getDetails() { return details; }

	/** One more occurrence of the same key. */
	public void increment()
	{
		count++;
	}
}

package com.ixdaria.cbs.core.rpt.consolidated.issues;

import com.ixdaria.cbs.core.rpt.ReportItem;

/**
 * One row of the consolidated user issue report (UserIssueReport.addIssue): the issue text, the
 * user's type and name, used quota and quota in bytes with the quota hint (destination or group),
 * and last login, registration, last backup and suspension dates as display text. Written from
 * that report.
 */
public class UserIssueEntry extends ReportItem
{
	private String event;
	private String userType;
	private String userName;
	private long usedQuota;
	private long quota;
	private String quotaDebugString;
	private String lastLogin;
	private String registrationDate;
	private String lastBackup;
	private String suspendAt;

	public UserIssueEntry(String key, String event, String userType, String userName, long usedQuota, long quota, String quotaDebugString,
		String lastLogin, String registrationDate, String lastBackup, String suspendAt)
	{
		super(key);
		this.event = event;
		this.userType = userType;
		this.userName = userName;
		this.usedQuota = usedQuota;
		this.quota = quota;
		this.quotaDebugString = quotaDebugString;
		this.lastLogin = lastLogin;
		this.registrationDate = registrationDate;
		this.lastBackup = lastBackup;
		this.suspendAt = suspendAt;
	}

	public String getEvent() { return event; }
	public String getUserType() { return userType; }
	public String getUserName() { return userName; }
	public long getUsedQuota() { return usedQuota; }
	public long getQuota() { return quota; }
	public String getQuotaDebugString() { return quotaDebugString; }
	public String getLastLogin() { return lastLogin; }
	public String getRegistrationDate() { return registrationDate; }
	public String getLastBackup() { return lastBackup; }
	public String getSuspendAt() { return suspendAt; }
}

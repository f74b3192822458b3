package com.ixdaria.obs.core.lic;

import java.util.ArrayList;
import java.util.List;

/**
 * The monthly licence usage report a licence request carries (LicenseReport.writeReport fills it):
 * the month, when and in which time zone it was taken, one entry a user and host, the errors met and
 * the entry count. Plain data.
 */
public class ReportData
{
	private String month = "";
	private String timestamp = "";
	private String timeZone = "";
	private final List<User> entries = new ArrayList<User>();
	private String errors = "";
	private String totalCount = "0";

	public String getMonth() { return month; }
	public void setMonth(String month) { this.month = month; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public String getTimeZone() { return timeZone; }
	public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
	public void addEntry(User entry) { entries.add(entry); }
	public List<User> getEntries() { return entries; }
	public String getErrors() { return errors; }
	public void setErrors(String errors) { this.errors = errors; }
	public String getTotalCount() { return totalCount; }
	public void setTotalCount(String totalCount) { this.totalCount = totalCount; }

	public String toString()
	{
		return "month=" + month + " timestamp=" + timestamp + " timeZone=" + timeZone + " entries=" + entries.size() + " total=" + totalCount + " errors=" + errors;
	}
}

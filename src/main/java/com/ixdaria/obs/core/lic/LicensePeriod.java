// Written for this build: in no file. One period of licence usage (a "users" element of the licence
// request/answer XML): LicenseUsageReport fills it for the current month, LicenseHandler reads one
// back per "users" element, LicenseInfoXmlWriter writes it. Members are the ones those callers use.
package com.ixdaria.obs.core.lic;

import java.util.LinkedList;
import java.util.List;

/**
 * A usage period: its name, the month it was reported for ("yyyy-MM", LicenseUsageReport's
 * reportCreationDate), when and in which time zone the report was made, the number of users
 * counted, the per-user errors met while counting (written as the "remarks" attribute) and the
 * user entries (lic.User, each with its backup sets and destinations).
 */
public class LicensePeriod
{
	private String period = "";
	private String numberOfUser = "";
	private String remarks = "";
	private String date = "";
	private String timezone = "";
	private String reportCreationTime = "";
	private final List<User> userList = new LinkedList<User>();

	public LicensePeriod()
	{
	}

	/** The "period" attribute of the users element. */
	public String getPeriod()
	{
		return period;
	}

	public void setPeriod(String period)
	{
		this.period = period;
	}

	/** The number of user entries counted (the "numberOfUser" attribute). */
	public String getNumberOfUser()
	{
		return numberOfUser;
	}

	public void setNumberOfUser(String numberOfUser)
	{
		this.numberOfUser = numberOfUser;
	}

	/** The usage report's count of the entries it added: the same field. */
	public void setUserCount(String userCount)
	{
		setNumberOfUser(userCount);
	}

	/** The errors met while collecting the users (the "remarks" attribute). */
	public String getRemarks()
	{
		return remarks;
	}

	public void setRemarks(String remarks)
	{
		this.remarks = remarks;
	}

	/** The usage report's per-user error messages: written as the remarks. */
	public void setErrorMessage(String errorMessage)
	{
		setRemarks(errorMessage);
	}

	/** The month the usage is reported for (the "date" attribute). */
	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	/** The usage report's creation month: the period's date. */
	public void setReportCreationDate(String reportCreationDate)
	{
		setDate(reportCreationDate);
	}

	/** The time zone id the report was made in (the "timezone" attribute). */
	public String getTimezone()
	{
		return timezone;
	}

	public void setTimeZone(String timeZone)
	{
		this.timezone = timeZone;
	}

	/** When the usage report was made, in milliseconds since the epoch, as text. */
	public String getReportCreationTime()
	{
		return reportCreationTime;
	}

	public void setReportCreationTime(String reportCreationTime)
	{
		this.reportCreationTime = reportCreationTime;
	}

	/** The user entries of the period, in the order they were added. */
	public List<User> getUserList()
	{
		return userList;
	}

	public void addUser(User user)
	{
		userList.add(user);
	}
}

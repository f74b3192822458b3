package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.cbs.core.rpt.ReportItem;

/**
 * Data record to hold the welcome email destination details.<br/>
 */
public class WelcomeEmailDestination extends ReportItem
{
	private String emailAddress;
	private long timestamp;
	private WelcomeEmailReport$DestinationType destinationType;

	/**
	 * The report argument is not stored. The record has no setters, so its values are fixed at
	 * construction.
	 */
	public WelcomeEmailDestination(WelcomeEmailReport report, String description, String emailAddress, long timestamp, WelcomeEmailReport$DestinationType destinationType)
	{
		super(description);
		this.emailAddress = emailAddress;
		this.timestamp = timestamp;
		this.destinationType = destinationType;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public WelcomeEmailReport$DestinationType getDestinationType()
	{
		return destinationType;
	}

	/**
	 * The destination's display name (WelcomeEmailReport's quota rows and sort): the report builds
	 * each record with the destination name as its key and again in the second text slot.
	 */
	public String getName()
	{
		return emailAddress;
	}

	/** The destination's quota in bytes (-1 unlimited) that the report passes in the long slot. */
	public long getQuota()
	{
		return timestamp;
	}
}

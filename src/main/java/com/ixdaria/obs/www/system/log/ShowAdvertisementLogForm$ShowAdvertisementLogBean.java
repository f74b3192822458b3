/*
 * Holds one advertisement log row for display, with every field set through the constructor.
 * getTimestamp turns the stored millisecond value into text using the date and time patterns from
 * ServerConfig, falling back to fixed patterns when none is configured. getOwner shows "--" in
 * place of an empty owner.
 */
package com.ixdaria.obs.www.system.log;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.util.Date;
import java.util.Locale;

public class ShowAdvertisementLogForm$ShowAdvertisementLogBean
{
	private long rowNum;
	private long timestamp;
	private String adName;
	private String type;
	private String user;
	private String remoteIP;
	private String url;
	private String owner;
	/**
	 * Decides whether getTimestamp puts the date in front of the time.
	 */
	private boolean includeDate;

	public ShowAdvertisementLogForm$ShowAdvertisementLogBean(long rowNum, long timestamp, String adName, String type, String user, String remoteIP, String url, String owner, boolean includeDate)
	{
		super();
		this.rowNum = rowNum;
		this.timestamp = timestamp;
		this.adName = adName;
		this.type = type;
		this.user = user;
		this.remoteIP = remoteIP;
		this.url = url;
		this.owner = owner;
		this.includeDate = includeDate;
	}

	public String getTimestamp()
	{
		// A value of -1 marks a missing time and shows as a dash, instead of being formatted as a
		// moment just before the epoch.
		if (this.timestamp == -1)
		{
			return "-";
		}
		else
		{
			String newDateFormat = "";
			// With includeDate and no patterns configured, the combined layout is yyyy-MM-dd, a
			// space, then hh:mm:ss a. A null or empty configured pattern counts as not configured.
			if (includeDate)
			{
				// check show date
				if (ServerConfig.getDateFormat() == null || "".equals(ServerConfig.getDateFormat()))
				{
					newDateFormat += DateUtil.format(new Date(this.timestamp), "yyyy-MM-dd", Locale.US);
				}
				else
				{
					newDateFormat += DateUtil.format(new Date(this.timestamp), ServerConfig.getDateFormat(), Locale.US);
				}

				newDateFormat += " ";
			}

			// check show time
			if (ServerConfig.getTimeFormat() == null || "".equals(ServerConfig.getTimeFormat()))
			{
				// The default pattern is a 12-hour clock with an AM/PM marker. Locale.US keeps the
				// marker text the same whatever the server locale is.
				newDateFormat += DateUtil.format(new Date(this.timestamp), "hh:mm:ss a", Locale.US);
			}
			else
			{
				newDateFormat += DateUtil.format(new Date(this.timestamp), ServerConfig.getTimeFormat(), Locale.US);
			}

			return newDateFormat;
		}
	}

	public long getRowNum()
	{
		return this.rowNum;
	}

	public void setRowNum(long rowNum)
	{
		this.rowNum = rowNum;
	}

	public String getUser()
	{
		return this.user;
	}

	public String getUrl()
	{
		return this.url;
	}

	public String getType()
	{
		return this.type;
	}

	public String getRemoteIP()
	{
		return this.remoteIP;
	}

	public void setAdName(String adName)
	{
		this.adName = adName;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setRemoteIP(String remoteIP)
	{
		this.remoteIP = remoteIP;
	}

	public String getAdName()
	{
		return this.adName;
	}

	public String getOwner()
	{
		// Only the empty string is replaced; a null owner comes back as null.
		return ("".equals(owner) ? "--" : owner);
	}
}

// Written for this build (in no copy): one announcement of the dashboard (ShowDashboardBean
// announcementList), with the properties showDashboard_jsp writes for each: title, link (an empty
// link shows the title as plain text) and formattedPubDate.
package com.ixdaria.cbs.system.system.dashboard;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

public class MsgBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String title;
	private String link;
	private Date pubDate;

	public MsgBean()
	{
		this("", "", null);
	}

	public MsgBean(String title, String link, Date pubDate)
	{
		this.title = title;
		this.link = link;
		this.pubDate = pubDate;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public Date getPubDate()
	{
		return pubDate;
	}

	public void setPubDate(Date pubDate)
	{
		this.pubDate = pubDate;
	}

	/** The publication date as the page shows it; empty when the announcement has none. */
	public String getFormattedPubDate()
	{
		return pubDate == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(pubDate);
	}
}

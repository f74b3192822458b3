// Stand-in for the bundled EWS library's journal item (ActivityItem): a plain journal item holder, members taken from its callers.
package com.ixdaria.sharepoint;

import java.util.Date;

/**
 * A journal entry (item class IPM.Activity). Values come from whoever sets them.
 */
public class ActivityItem extends ExchangeItem
{
	private Date startTime;

	public ActivityItem()
	{
		setItemClass("IPM.Activity");
	}

	public Date getStartTime() { return startTime; }
	public void setStartTime(Date startTime) { this.startTime = startTime; }
}

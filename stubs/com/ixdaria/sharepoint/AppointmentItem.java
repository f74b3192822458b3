// Stand-in for the bundled EWS library's Appointment (AppointmentItem): a plain calendar item holder, members taken from its callers.
package com.ixdaria.sharepoint;

import java.util.Date;

/**
 * A calendar item (item class IPM.Appointment). Values come from whoever sets them.
 */
public class AppointmentItem extends ExchangeItem
{
	private String checksum;
	private Date start;
	private Date end;

	public AppointmentItem()
	{
		setItemClass("IPM.Appointment");
	}

	/** The value that tells one appointment from another (the calendar item's comparing key). */
	public String getChecksum() { return checksum; }
	public void setChecksum(String checksum) { this.checksum = checksum; }

	public Date getStart() { return start; }
	public void setStart(Date start) { this.start = start; }

	public Date getEnd() { return end; }
	public void setEnd(Date end) { this.end = end; }
}

// Stand-in for the bundled EWS library's Appointment (AppointmentItem): a plain calendar item holder, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * A calendar item (item class IPM.Appointment). Values come from whoever sets them.
 */
public class AppointmentItem extends ExchangeItem
{
	private String checksum;

	public AppointmentItem()
	{
		setItemClass("IPM.Appointment");
	}

	/** The value that tells one appointment from another (the calendar item's comparing key). */
	public String getChecksum() { return checksum; }
	public void setChecksum(String checksum) { this.checksum = checksum; }
}

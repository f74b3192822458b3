// Stand-in for the bundled EWS library's MeetingRequest (MeetingRequestItem): a meeting message is a mail message.
package com.ixdaria.sharepoint;

/**
 * A meeting request (IPM.Schedule.Meeting.Request). Values come from whoever sets them.
 */
public class MeetingRequestItem extends MailItem
{
	public MeetingRequestItem()
	{
		setItemClass("IPM.Schedule.Meeting.Request");
	}
}

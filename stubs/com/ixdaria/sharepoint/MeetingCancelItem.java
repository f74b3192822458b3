// Stand-in for the bundled EWS library's MeetingCancellation (MeetingCancelItem): a meeting message is a mail message.
package com.ixdaria.sharepoint;

/**
 * A meeting cancellation (IPM.Schedule.Meeting.Canceled). Values come from whoever sets them.
 */
public class MeetingCancelItem extends MailItem
{
	public MeetingCancelItem()
	{
		setItemClass("IPM.Schedule.Meeting.Canceled");
	}
}

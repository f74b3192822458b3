// Stand-in for the bundled EWS library's meeting request equality check (MeetingRequestItemComparator): a meeting request is compared as the mail message it is.
package com.ixdaria.sharepoint;

public class MeetingRequestItemComparator extends MailItemComparator
{
	public boolean isSame(MeetingRequestItem item1, MeetingRequestItem item2)
	{
		return super.isSame(item1, item2);
	}
}

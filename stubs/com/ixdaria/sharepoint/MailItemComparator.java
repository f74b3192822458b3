// Stand-in for the bundled EWS library's mail item equality check (MailItemComparator), over the fields the MailItem stand-in holds.
package com.ixdaria.sharepoint;

import java.util.Objects;

public class MailItemComparator extends EqualityChecker
{
	public boolean isSame(MailItem item1, MailItem item2)
	{
		if (!equalsItem(item1, item2)) return false;
		if (item1 == item2) return true;
		return Objects.equals(item1.getInternetMessageId(), item2.getInternetMessageId()) &&
			   Objects.equals(item1.getConversationId(), item2.getConversationId()) &&
			   Objects.equals(item1.getSenderAddress(), item2.getSenderAddress()) &&
			   Objects.equals(item1.getSentTime(), item2.getSentTime()) &&
			   Objects.equals(item1.getReceivedTime(), item2.getReceivedTime()) &&
			   Objects.equals(item1.getCreatedTime(), item2.getCreatedTime()) &&
			   item1.isRead() == item2.isRead() &&
			   item1.isDraft() == item2.isDraft() &&
			   item1.hasAttachments() == item2.hasAttachments();
	}
}

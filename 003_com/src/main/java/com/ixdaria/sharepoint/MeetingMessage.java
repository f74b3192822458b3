/*
 * Abstract base that holds a meeting message's participant references, raw recipient and
 * attachment lists, and request flags.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.List;

public abstract class MeetingMessage extends BaseItem
{
	ItemReference organizer;

	List toRecipients;

	List ccRecipients;

	List bccRecipients;

	ItemReference sender;

	List attachments;

	boolean isResponseRequested;

	boolean isDeliveryReceiptRequested;

	ItemReference from;

	ItemReference receivedRepresenting;
	{
		// This initializer runs before any constructor body, so subclasses always start with four
		// empty, non-null lists.
		toRecipients = new ArrayList();
		ccRecipients = new ArrayList();
		bccRecipients = new ArrayList();
		attachments = new ArrayList();
	}
}

// Stand-in for the bundled EWS library's Message (MailItem): a plain mail item holder, members taken from its callers.
package com.ixdaria.sharepoint;

import java.util.Date;
import java.util.List;

/**
 * A mail message item (item class IPM.Note and the report classes). Values come from whoever
 * sets them.
 */
public class MailItem extends ExchangeItem
{
	private String internetMessageId;
	private String conversationId;
	private String senderAddress;
	private boolean read;
	private boolean draft;
	private boolean attachments;
	private Date sentTime;
	private Date receivedTime;
	private ItemReference sender;
	private List toRecipients;
	private List ccRecipients;
	private List attachmentList;

	public MailItem()
	{
		setItemClass("IPM.Note");
	}

	public String getInternetMessageId() { return internetMessageId; }
	public void setInternetMessageId(String internetMessageId) { this.internetMessageId = internetMessageId; }

	public String getConversationId() { return conversationId; }
	public void setConversationId(String conversationId) { this.conversationId = conversationId; }

	/** The e-mail address of the From mailbox. */
	public String getSenderAddress() { return senderAddress; }
	public void setSenderAddress(String senderAddress) { this.senderAddress = senderAddress; }

	public boolean isRead() { return read; }
	public void setRead(boolean read) { this.read = read; }

	public boolean isDraft() { return draft; }
	public void setDraft(boolean draft) { this.draft = draft; }

	public boolean hasAttachments() { return attachments; }
	public void setHasAttachments(boolean attachments) { this.attachments = attachments; }

	public Date getSentTime() { return sentTime; }
	public void setSentTime(Date sentTime) { this.sentTime = sentTime; }

	public Date getReceivedTime() { return receivedTime; }
	public void setReceivedTime(Date receivedTime) { this.receivedTime = receivedTime; }

	/** The From mailbox (name and address). */
	public ItemReference getSender() { return sender; }
	public void setSender(ItemReference sender) { this.sender = sender; }

	/** The To recipients (ItemReference each). */
	public List getToRecipients() { return toRecipients; }
	public void setToRecipients(List toRecipients) { this.toRecipients = toRecipients; }

	/** The To line as a mail list shows it (EWS DisplayTo): the To recipients' names, else addresses, joined with "; ". */
	public String getDisplayTo()
	{
		StringBuilder line = new StringBuilder();
		if (toRecipients != null)
		{
			for (Object o : toRecipients)
			{
				if (!(o instanceof ItemReference))
					continue;
				ItemReference recipient = (ItemReference) o;
				String name = recipient.getName() != null && !recipient.getName().isEmpty() ? recipient.getName() : recipient.getAddress();
				if (name == null || name.isEmpty())
					continue;
				if (line.length() > 0)
					line.append("; ");
				line.append(name);
			}
		}
		return line.toString();
	}

	/** The Cc recipients (ItemReference each). */
	public List getCcRecipients() { return ccRecipients; }
	public void setCcRecipients(List ccRecipients) { this.ccRecipients = ccRecipients; }

	/** The attachments (TaskRecord each: name, path, size). */
	public List getAttachments() { return attachmentList; }
	public void setAttachments(List attachments) { this.attachmentList = attachments; }
}

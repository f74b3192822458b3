// Written for this build: the Graph "message" resource (an Outlook mail item) with the properties this build reads; members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource.mail;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Attachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.IDeltaResource;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Importance;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ItemBody;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Recipient;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Message implements IEntity, Serializable, IDeltaResource
{
	/** Set only on an entry a delta query reports as removed (Graph's "@removed" annotation). */
	@JsonProperty("@removed")
	protected Object removed;

	public boolean isDeleted()
	{
		return removed != null;
	}

	@JsonProperty("id")
	protected String id;

	@JsonProperty("parentFolderId")
	protected String parentFolderId;

	@JsonProperty("subject")
	protected String subject;

	@JsonProperty("body")
	protected ItemBody body;

	@JsonProperty("isRead")
	protected boolean isRead;

	@JsonProperty("isDraft")
	protected boolean isDraft;

	@JsonProperty("hasAttachments")
	protected boolean hasAttachments;

	@JsonProperty("isReadReceiptRequested")
	protected boolean isReadReceiptRequested;

	@JsonProperty("importance")
	protected Importance importance;

	@JsonProperty("sentDateTime")
	protected Date sentDateTime;

	@JsonProperty("receivedDateTime")
	protected Date receivedDateTime;

	@JsonProperty("lastModifiedDateTime")
	protected Date lastModifiedDateTime;

	@JsonProperty("sender")
	protected Recipient sender;

	@JsonProperty("toRecipients")
	protected List<Recipient> toRecipients = new ArrayList<>();

	@JsonProperty("ccRecipients")
	protected List<Recipient> ccRecipients = new ArrayList<>();

	@JsonProperty("bccRecipients")
	protected List<Recipient> bccRecipients = new ArrayList<>();

	/** Present when the message was read with its attachments expanded. */
	@JsonProperty("attachments")
	protected List<Attachment> attachments;

	public String getId()
	{
		return id;
	}

	public String getParentFolderId()
	{
		return parentFolderId;
	}

	public String getSubject()
	{
		return subject;
	}

	public ItemBody getBody()
	{
		return body;
	}

	public boolean getIsRead()
	{
		return isRead;
	}

	public boolean getIsDraft()
	{
		return isDraft;
	}

	public boolean getHasAttachments()
	{
		return hasAttachments;
	}

	public boolean getIsReadReceiptRequested()
	{
		return isReadReceiptRequested;
	}

	public Importance getImportance()
	{
		return importance;
	}

	public Date getSentDateTime()
	{
		return sentDateTime;
	}

	public Date getReceivedDateTime()
	{
		return receivedDateTime;
	}

	public Date getLastModifiedDateTime()
	{
		return lastModifiedDateTime;
	}

	public Recipient getSender()
	{
		return sender;
	}

	public List<Recipient> getToRecipients()
	{
		return toRecipients;
	}

	public List<Recipient> getCcRecipients()
	{
		return ccRecipients;
	}

	public List<Recipient> getBccRecipients()
	{
		return bccRecipients;
	}

	public List<Attachment> getAttachments()
	{
		return attachments;
	}
}

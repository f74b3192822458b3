package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * A message of a chat or channel.
 */
public class ChatMessage implements IEntity, Serializable
{
	protected String id;

	protected String messageType;

	protected String deletedDateTime;

	protected ItemBody body;

	protected IdentitySet from;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	/** "message" for a message that people wrote; system events have other types. */
	public String getMessageType()
	{
		return messageType;
	}

	public void setMessageType(String messageType)
	{
		this.messageType = messageType;
	}

	/**
	 * Returns "" when the message is not deleted, so callers test isEmpty().
	 */
	public String getDeletedDateTime()
	{
		return deletedDateTime != null ? deletedDateTime : "";
	}

	public void setDeletedDateTime(String deletedDateTime)
	{
		this.deletedDateTime = deletedDateTime;
	}

	public ItemBody getBody()
	{
		return body;
	}

	public void setBody(ItemBody body)
	{
		this.body = body;
	}

	public IdentitySet getFrom()
	{
		return from;
	}

	public void setFrom(IdentitySet from)
	{
		this.from = from;
	}
}

package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message of a chat or channel. The fields the listing code reads are typed; every other property
 * of the message (created time, subject, attachments, mentions, reactions ...) is kept as read, so
 * the message writes back out whole.
 */
public class ChatMessage implements IEntity, Serializable
{
	protected String id;

	protected String messageType;

	@JsonProperty("deletedDateTime")
	protected String deletedDateTime;

	protected ItemBody body;

	protected IdentitySet from;

	private final Map<String, Object> otherProperties = new LinkedHashMap<>();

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
	 * Returns "" when the message is not deleted, so callers test isEmpty(). (JSON reads and writes
	 * the field itself, null included.)
	 */
	@JsonIgnore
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

	@JsonAnyGetter
	public Map<String, Object> getOtherProperties()
	{
		return otherProperties;
	}

	@JsonAnySetter
	public void setOtherProperty(String name, Object value)
	{
		otherProperties.put(name, value);
	}
}

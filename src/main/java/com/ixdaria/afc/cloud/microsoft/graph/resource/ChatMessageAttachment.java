package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * An attachment of a chat or channel message. A file shared in the message is a "reference"
 * attachment whose contentUrl points at the drive item; cards carry their content inline.
 */
public class ChatMessageAttachment implements IEntity, Serializable
{
	protected String id;

	protected String contentType;

	protected String contentUrl;

	protected String content;

	protected String name;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getContentType()
	{
		return contentType;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	public String getContentUrl()
	{
		return contentUrl;
	}

	public void setContentUrl(String contentUrl)
	{
		this.contentUrl = contentUrl;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}

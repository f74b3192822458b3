package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * Content hosted in a chat or channel message (an inline image, for one): its id, and, when read
 * with the content, the bytes (base64, "contentBytes") and their content type.
 */
public class ChatMessageHostedContent implements IEntity, Serializable
{
	protected String id;

	protected String contentBytes;

	protected String contentType;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getContentBytes()
	{
		return contentBytes;
	}

	public void setContentBytes(String contentBytes)
	{
		this.contentBytes = contentBytes;
	}

	public String getContentType()
	{
		return contentType;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}
}

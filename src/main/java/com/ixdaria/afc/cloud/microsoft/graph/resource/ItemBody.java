package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * The body of a message: its content type ("text" or "html") and content.
 */
public class ItemBody implements IEntity, Serializable
{
	protected String contentType;

	protected String content;

	public String getContentType()
	{
		return contentType;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	/**
	 * Whether the content refers to hosted contents of the message (inline images and the like,
	 * linked as ".../hostedContents/{id}/$value"), which are then fetched with the message.
	 */
	public boolean hasHostedContent()
	{
		return content != null && content.contains("/hostedContents/");
	}
}

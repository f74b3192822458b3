package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * Content hosted in a chat or channel message (an inline image, for one); listed by its id.
 */
public class ChatMessageHostedContent implements IEntity, Serializable
{
	protected String id;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
}

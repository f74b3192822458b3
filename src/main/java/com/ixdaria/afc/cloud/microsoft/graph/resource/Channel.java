package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * A channel of a team; listed by its id.
 */
public class Channel implements IEntity, Serializable
{
	protected String id;

	protected String displayName;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
}

package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * A channel of a team; listed by its id.
 */
public class Channel implements IEntity, Serializable
{
	protected String id;

	protected String displayName;

	protected String description;

	protected String createdDateTime;

	/** "standard", "private" or "shared". */
	protected String membershipType;

	/** The team the channel was listed from (not a Graph property; the channel pager sets it). */
	@JsonIgnore
	protected String groupId;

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

	public String getDescription()
	{
		return description;
	}

	public String getCreatedDateTime()
	{
		return createdDateTime;
	}

	public String getMembershipType()
	{
		return membershipType;
	}

	@JsonIgnore
	public String getGroupId()
	{
		return groupId;
	}

	@JsonIgnore
	public void setGroupId(String groupId)
	{
		this.groupId = groupId;
	}
}

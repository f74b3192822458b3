// Written for this build: the Graph "mailFolder" resource; the well-known name (inbox, sentitems, ...) is set by the lister that resolved it. Members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource.mail;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MailFolder implements IEntity, Serializable
{
	@JsonProperty("id")
	protected String id;

	@JsonProperty("parentFolderId")
	protected String parentFolderId;

	@JsonProperty("displayName")
	protected String displayName;

	@JsonProperty("wellKnownName")
	protected String wellKnownName;

	public String getId()
	{
		return id;
	}

	public String getParentFolderId()
	{
		return parentFolderId;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getWellKnownName()
	{
		return wellKnownName;
	}

	public void setWellKnownName(String wellKnownName)
	{
		this.wellKnownName = wellKnownName;
	}
}

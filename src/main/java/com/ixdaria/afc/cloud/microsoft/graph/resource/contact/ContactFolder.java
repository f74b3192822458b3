// Written for this build: the Graph "contactFolder" resource with the properties the Outlook contact manager reads.
package com.ixdaria.afc.cloud.microsoft.graph.resource.contact;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactFolder implements IEntity, Serializable
{
	@JsonProperty("id")
	protected String id;

	@JsonProperty("displayName")
	protected String displayName;

	@JsonProperty("parentFolderId")
	protected String parentFolderId;

	public String getId()
	{
		return id;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getParentFolderId()
	{
		return parentFolderId;
	}
}

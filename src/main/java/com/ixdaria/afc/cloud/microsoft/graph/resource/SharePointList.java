// Written for this build: the Microsoft Graph list resource (public Graph property names); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * A SharePoint list of a site as Graph returns it (sites/{id}/lists); GraphService picks the
 * tenant's aggregated site-collection lists by name or display name.
 */
public class SharePointList implements IEntity, Serializable
{
	protected String id;

	protected String name;

	protected String displayName;

	protected String description;

	protected String webUrl;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getDescription()
	{
		return description;
	}

	public String getWebUrl()
	{
		return webUrl;
	}
}

// Written for this build: the Microsoft Graph site resource (public Graph property names); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * A SharePoint site as Graph returns it (sites/root, groups/{id}/sites/root, sites/{id}); callers
 * read its id and web URL.
 */
public class Site implements IEntity, Serializable
{
	protected String id;

	protected String webUrl;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getWebUrl()
	{
		return webUrl;
	}

	public void setWebUrl(String webUrl)
	{
		this.webUrl = webUrl;
	}
}

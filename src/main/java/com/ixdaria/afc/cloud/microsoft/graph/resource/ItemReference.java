// Written for this build: the Microsoft Graph itemReference resource (public Graph property names); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * Where an item lives; the Teams attachment uploaders read the site id of a file's list item.
 */
public class ItemReference implements IEntity, Serializable
{
	protected String siteId;

	/** The id of the item (OneDrive for Business: the item a permission is inherited from). */
	protected String id;

	public String getSiteId()
	{
		return siteId;
	}

	public void setSiteId(String siteId)
	{
		this.siteId = siteId;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
}

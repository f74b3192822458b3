// Written for this build: the Microsoft Graph listItem resource (public Graph property names); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * The SharePoint list item behind a drive item; callers read its parent reference.
 */
public class ListItem implements IEntity, Serializable
{
	protected ItemReference parentReference;

	public ItemReference getParentReference()
	{
		return parentReference;
	}

	public void setParentReference(ItemReference parentReference)
	{
		this.parentReference = parentReference;
	}
}

package com.renronor.share;

import com.ixdaria.sharepoint.ChangeTypeValue;

import java.io.Serializable;

/**
 * The list and web a change request ran on, and the change type reported for it; carried by
 * ChangesSinceToken (the list-item changes handler sets it when the response names the list and
 * web).
 */
public class ChangeContext implements Serializable
{
	private final String listId;
	private final String webId;
	private final ChangeTypeValue changeType;

	public ChangeContext(String listId, String webId, ChangeTypeValue changeType)
	{
		this.listId = listId;
		this.webId = webId;
		this.changeType = changeType;
	}
}

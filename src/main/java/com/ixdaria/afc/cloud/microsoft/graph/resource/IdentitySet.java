package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * Who did something: the user, when a user did it.
 */
public class IdentitySet implements IEntity, Serializable
{
	protected Identity user;

	public Identity getUser()
	{
		return user;
	}

	public void setUser(Identity user)
	{
		this.user = user;
	}
}

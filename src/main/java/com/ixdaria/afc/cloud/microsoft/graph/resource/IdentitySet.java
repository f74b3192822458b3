package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;

/**
 * Who did something: the user, application and/or device, as Graph gives them (callers read the
 * user; all three are kept so the set writes back out as it was read).
 */
public class IdentitySet implements IEntity, Serializable
{
	protected Identity user;

	protected Identity application;

	protected Identity device;

	public Identity getUser()
	{
		return user;
	}

	public void setUser(Identity user)
	{
		this.user = user;
	}

	public Identity getApplication()
	{
		return application;
	}

	public void setApplication(Identity application)
	{
		this.application = application;
	}

	public Identity getDevice()
	{
		return device;
	}

	public void setDevice(Identity device)
	{
		this.device = device;
	}
}

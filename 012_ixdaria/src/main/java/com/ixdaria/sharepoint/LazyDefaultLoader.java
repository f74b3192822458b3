/*
 * Retryable call that fetches the default AccessToken from its GraphService2 on every call.
 */
package com.ixdaria.sharepoint;

class LazyDefaultLoader extends RetryableGraphCall
{

	final GraphService2 owner;

	LazyDefaultLoader(GraphService2 owner)
	{
		this.owner = owner;
	}

	public AccessToken load()
	{
		return owner.getDefaultAccess();
	}

	@Override
	public Object call()
	{
		return load();
	}
}

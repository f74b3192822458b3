/*
 * Retryable call that fetches the root AccessToken from its GraphService2 on every call.
 */
package com.ixdaria.sharepoint;

class LazyRootLoader extends RetryableGraphCall
{

	final GraphService2 owner;

	LazyRootLoader(GraphService2 owner)
	{
		this.owner = owner;
	}
	
	public AccessToken load()
	{
		return owner.getRootAccess();
	}

	@Override
	public Object call()
	{
		return load();
	}

}

/*
 * Retryable call that resolves a RemoteFile2 through GraphService2.getByKey, using the name
 * captured at construction.
 */
package com.ixdaria.sharepoint;

class LazyKeyLoader extends RetryableGraphCall
{

	final String name;
	final GraphService2 graphService;

	LazyKeyLoader(GraphService2 graphService, String name)
	{
		this.graphService = graphService;
		this.name = name;
	}
	
	public RemoteFile2 load()
	{
		return graphService.getByKey(name);
	}

	@Override
	public Object call()
	{
		return load();
	}
}

/*
 * Retryable call that looks up the stored name through GraphService2.getCategory. call returns the
 * RemoteFile2 that load fetches.
 */
package com.ixdaria.sharepoint;

class LazyCategoryLoader extends RetryableGraphCall
{

	final String name;
	final GraphService2 graphService;

	LazyCategoryLoader(GraphService2 graphService, String name)
	{
		this.graphService = graphService;
		this.name = name;
	}
	
	public RemoteFile2 load()
	{
		return graphService.getCategory(name);
	}

	@Override
	public Object call()
	{
		return load();
	}
}

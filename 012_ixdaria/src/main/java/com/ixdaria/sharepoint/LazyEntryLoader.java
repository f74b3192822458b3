/*
 * Retryable call that looks up an AuthEntry by the stored name through GraphService2.getEntry.
 * call returns load's result unchanged.
 */
package com.ixdaria.sharepoint;

class LazyEntryLoader extends RetryableGraphCall
{

	final String name;
	final GraphService2 graphService;

	LazyEntryLoader(GraphService2 graphService, String name)
	{
		this.graphService = graphService;
		this.name = name;
	}

	public AuthEntry load()
	{
		return graphService.getEntry(name);
	}

	@Override
	public Object call()
	{
		return load();
	}
}

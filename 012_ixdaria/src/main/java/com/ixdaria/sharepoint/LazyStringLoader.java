/*
 * Retryable call that resolves the stored id to a String through GraphService2.resolveId and
 * returns it from call.
 */
package com.ixdaria.sharepoint;

class LazyStringLoader extends RetryableGraphCall
{

	final String id;
	final GraphService2 graphService;

	LazyStringLoader(GraphService2 graphService, String id)
	{
		this.graphService = graphService;
		this.id = id;
	}

	public String load()
	{
		return graphService.resolveId(id);
	}

	@Override
	public Object call()
	{
		return load();
	}
}

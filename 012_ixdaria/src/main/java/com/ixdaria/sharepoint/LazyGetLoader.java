/*
 * Retryable call that issues a GET through GraphService2.request for the stored id. It asks for a
 * GraphLink result type and casts the returned object to GraphLink.
 */
package com.ixdaria.sharepoint;

class LazyGetLoader extends RetryableGraphCall
{

	final String id;
	final GraphService2 graphService;

	LazyGetLoader(GraphService2 graphService, String id)
	{
		this.graphService = graphService;
		this.id = id;
	}
	
	public GraphLink load()
	{
		return (GraphLink) graphService.request(HttpMethod.GET, GraphLink.class, null, id, null, null);
	}

	@Override
	public Object call()
	{
		return load();
	}
	
}

/*
 * Retryable call that fetches a GraphLink through GraphService2.getLink with the two ids, idA
 * first and idB second. A ServiceException from the service propagates out of call.
 */
package com.ixdaria.sharepoint;

class LazyLinkLoader extends RetryableGraphCall
{

	final String idA;
	final String idB;
	final GraphService2 graphService;

	LazyLinkLoader(GraphService2 graphService, String idA, String idB)
	{
		this.graphService = graphService;
		this.idA = idA;
		this.idB = idB;
	}
	
	public GraphLink load() throws ServiceException
	{
		return graphService.getLink(idA, idB);
	}

	@Override
	public Object call() throws ServiceException
	{
		return load();
	}
	
}

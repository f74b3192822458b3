/*
 * Retryable call that fetches a PagedItemPage for the stored name through
 * GraphService2.getItemPage. A ServiceException from the service passes out of both load and call.
 */
package com.ixdaria.sharepoint;

class LazyItemLoader extends RetryableGraphCall
{
	final String name;
	final GraphService2 graphService;

	LazyItemLoader(GraphService2 graphService, String name)
	{
		this.graphService = graphService;
		this.name = name;
	}
	
	public PagedItemPage load() throws ServiceException
	{
		return graphService.getItemPage(name);
	}

	@Override
	public Object call() throws ServiceException
	{
		return load();
	}
}

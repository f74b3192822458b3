/*
 * Retryable call that fetches an ItemCollection through GraphService2.getCollection. It passes the
 * two names captured at construction in the order nameA, then nameB, and call returns load's
 * result unchanged.
 */
package com.ixdaria.sharepoint;

class LazyCollectionLoader extends RetryableGraphCall
{

	final String nameA;
	final String nameB;
	final GraphService2 graphService;

	LazyCollectionLoader(GraphService2 graphService, String nameA, String nameB)
	{
		this.graphService = graphService;
		this.nameA = nameA;
		this.nameB = nameB;
	}
	
	public ItemCollection load()
	{
		return graphService.getCollection(nameA, nameB);
	}

	@Override
	public Object call()
	{
		return load();
	}
}

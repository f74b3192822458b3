/*
 * Retryable call that finds an AuthEntry through GraphService2.findEntry using a pair of names,
 * nameA first. LazyEntryLoader, by contrast, looks an entry up by one name.
 */
package com.ixdaria.sharepoint;

class LazyPairLoader extends RetryableGraphCall
{

	final String nameA;
	final String nameB;
	final GraphService2 graphService;

	LazyPairLoader(GraphService2 graphService, String nameA, String nameB)
	{
		this.graphService = graphService;
		this.nameA = nameA;
		this.nameB = nameB;
	}
	
	public AuthEntry load()
	{
		return graphService.findEntry(nameA, nameB);
	}

	@Override
	public Object call()
	{
		return load();
	}
}

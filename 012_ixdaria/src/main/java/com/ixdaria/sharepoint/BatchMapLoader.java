/*
 * Retryable call that fetches a batch map for a parent id and a list of ids. call() returns
 * fetchMap() so a retry handler can repeat the same request.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import java.util.Map;

class BatchMapLoader extends RetryableGraphCall
{
	
	final String parentId;
	final List ids;
	final GraphService2 service;



	BatchMapLoader(GraphService2 service, String parentId, List ids)
	{
		
		this.service = service;
		this.parentId = parentId;
		this.ids = ids;
	}
	
	public Map fetchMap() throws ServiceException
	{
		return service.fetchBatchMap(parentId,ids);
	}
		
	@Override
	public Object call() throws ServiceException
	{
		return fetchMap();
	}
	

}

/*
 * Retryable call that fetches a chat batch map for a parent id, a chat id and a list of ids
 * through the shared service. call() returns the map as an Object so a retry handler can repeat
 * the request.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import java.util.Map;

class BatchMapCall extends RetryableGraphCall
{
	
	final String parentId;
	final List ids;
	final GraphService2 service;
	final String chatId;



	/**
	 * chatId comes before ids here, which is not the field order.
	 */
	BatchMapCall(GraphService2 service, String parentId, String chatId, List ids)
	{
		
		this.service = service;
		this.parentId = parentId;
		this.ids = ids;
		this.chatId = chatId;
	}
	
	public Map fetchMap() throws ServiceException
	{
		return service.fetchChatBatchMap(parentId, chatId, ids);
	}
		
	@Override
	public Object call() throws ServiceException
	{
		return fetchMap();
	}

}

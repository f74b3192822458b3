/*
 * Chat iterator whose page loader asks the owning GraphService for the next page of chats,
 * resuming from the inherited sSkipToken.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$18 extends ChatIterator
{
	GraphService graphService;

	protected ListChatsResponse fetchChatsPage() throws RestClientException
	{
		final String methodName = "GraphService.listChats";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			// With no request executor the request runs directly. Otherwise the executor runs a
			// GraphService$18$1 callback bound to this iterator, labelled with methodName.
			if(this.graphService.requestExecutor == null)
			{
				return this.graphService.requestChats(sSkipToken);
			}
			else
			{
				return this.graphService.requestExecutor.execute(methodName, new GraphService$18$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// Any other failure is wrapped with the prefix and its cause; a null message gives
			// "[GraphService.listChats] Failed. null".
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchChatsPage();
	}

}

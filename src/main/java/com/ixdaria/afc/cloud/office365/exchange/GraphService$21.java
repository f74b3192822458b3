/*
 * Pages through the messages of one chat: fetchNextPage delegates to listChatMessages, which gets
 * the page for sChatId and the inherited sSkipToken from GraphService.fetchChatMessages, directly
 * or via a GraphService$21$1 task given to the retry handler.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$21 extends ChatMessageIterator
{
	/**
	 * Final and set once by the constructor, so one iterator always lists the same chat.
	 */
	final String sChatId;
	final GraphService graphService;
	
	GraphService$21(final GraphService this$0, final String val$sChatId) {
        super();
        this.graphService = this$0;
        this.sChatId = val$sChatId;
    }
	
	protected ListChatMessagesResponse listChatMessages() throws RestClientException
	{
		final String sMethod = "GraphService.listChatMessages";
		final String sPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			if (graphService.retryHandler == null)
			{
				return graphService.fetchChatMessages(sChatId, sSkipToken);
			}
			else
			{
				return (ListChatMessagesResponse) graphService.retryHandler.runWithRetry(sMethod, new GraphService$21$1(this));
			}
		}
		catch (RestClientException e)
		{
			// Rethrown as is, so the caller sees the original RestClientException without an added
			// prefix.
			throw e;
		}
		catch (Throwable t)
		{
			// Other failures gain the prefix "[GraphService.listChatMessages] Failed. " followed
			// by their own message, with the original kept as cause.
			throw new RestClientException(sPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return listChatMessages();
	}
}

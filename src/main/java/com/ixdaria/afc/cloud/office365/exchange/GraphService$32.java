/*
 * Pages through the messages posted in one channel: fetchNextPage delegates to
 * listChannelMessages, which gets the page for sGroupId, sChannelId and the inherited sSkipToken
 * from GraphService.fetchChannelMessages. When a retry handler is set, the request goes through a
 * GraphService$32$1 task labelled "GraphService.listChannelMessages".
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$32 extends ChatMessageIterator
{
	/**
	 * These fields are not final, so code in the same package can reassign them, and the next page
	 * request reads whatever values they then hold.
	 */
	String sGroupId;
	String sChannelId;
	GraphService graphService;
	
	GraphService$32(final GraphService this$0, final String val$sGroupId, final String val$sChannelId) {
        super();
        this.graphService = this$0;
        this.sGroupId = val$sGroupId;
        this.sChannelId = val$sChannelId;
    }
	
	protected ListChatMessagesResponse listChannelMessages() throws RestClientException
	{
		final String sMethod = "GraphService.listChannelMessages";
		final String sPrefix = "[" + sMethod + "] Failed. ";
		
		try
		{
			// Note: This is the non-retry version
			if (graphService.retryHandler == null)
			{
				return graphService.fetchChannelMessages(sGroupId, sChannelId, sSkipToken);
			}
			else
			{
				// The cast expects the handler to return a ListChatMessagesResponse; any other
				// type becomes a ClassCastException, which is wrapped below.
				return (ListChatMessagesResponse) graphService.retryHandler.runWithRetry(sMethod, new GraphService$32$1(this));
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			// A RuntimeException with message "timeout" becomes
			// "[GraphService.listChannelMessages] Failed. timeout".
			throw new RestClientException(sPrefix + t.getMessage(), t);
		}
	}
	
	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return listChannelMessages();
	}
}

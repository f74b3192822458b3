/*
 * Iterates over the hosted contents of one chat message, and its constructor also takes an
 * existing ListChatMessageHostedContentsResponse for the base class. fetchNextPage delegates to
 * batchListChatMessagesHostedContent, which calls GraphService.fetchChatMessageHostedContents for
 * sChatId and sMessageId, directly or through the retry handler with a GraphService$39$1 task.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$39 extends ChatMessageHostedContentIterator
{
	final String sChatId;
	final String sMessageId;
	final GraphService graphService;
	
	GraphService$39(final GraphService this$0, final ListChatMessageHostedContentsResponse $super, final String val$sChatId, final String val$sMessageId) {
        // The given response goes only to the ChatMessageHostedContentIterator constructor; this
        // class keeps no reference to it.
        super($super);
        this.graphService = this$0;
        this.sChatId = val$sChatId;
        this.sMessageId = val$sMessageId;
    }
	
	protected ListChatMessageHostedContentsResponse batchListChatMessagesHostedContent() throws RestClientException
	{
		try
		{
			if (graphService.retryHandler == null)
			{
				return graphService.fetchChatMessageHostedContents(sChatId, sMessageId);
			}
			else
			{
				// The label is written inline here rather than held in a local, and the same text
				// opens the wrap message below, so a change to one should be matched in the other.
				return (ListChatMessageHostedContentsResponse) graphService.retryHandler.runWithRetry("GraphService.batchListChatMessagesHostedContent", new GraphService$39$1(this));
			}
		}
		catch (RestClientException e) 
		{
			throw e;
		}
		catch (Throwable t)
		{
			// Any non-RestClientException, including a ClassCastException from the cast above, is
			// wrapped with this prefix, followed by its own message.
			throw new RestClientException("[GraphService.batchListChatMessagesHostedContent] Failed. " + t.getMessage(), t);
		}
	}
	
	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return batchListChatMessagesHostedContent();
	}
}

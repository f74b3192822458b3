/*
 * Iterates over the hosted contents of one channel message, and its constructor also takes an
 * existing ListChatMessageHostedContentsResponse for the base class. fetchNextPage delegates to
 * batchListChannelMessagesHostedContent, which calls
 * GraphService.fetchChannelMessageHostedContents with the group, channel and message ids, directly
 * or by handing a GraphService$41$1 task to the retry handler. Every failure leaves as a
 * RestClientException.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$41 extends ChatMessageHostedContentIterator
{
	final String sGroupId;
	final String sChannelId;
	final String sMessageId;
	final GraphService graphService;
	
	GraphService$41(final GraphService this$0, final ListChatMessageHostedContentsResponse $super, final String val$sGroupId, final String val$sChannelId, final String val$sMessageId) {
        // The response is passed on to the base constructor only, and the three final ids keep the
        // instance bound to one message.
        super($super);
        this.graphService = this$0;
        this.sGroupId = val$sGroupId;
        this.sChannelId = val$sChannelId;
        this.sMessageId = val$sMessageId;
    }
	
	protected ListChatMessageHostedContentsResponse batchListChannelMessagesHostedContent() throws RestClientException
	{
		try
		{
			if (graphService.retryHandler == null)
			{
				return graphService.fetchChannelMessageHostedContents(sGroupId, sChannelId, sMessageId);
			}
			else
			{
				// The result is cast to ListChatMessageHostedContentsResponse; the inline label
				// matches the prefix of the wrap message below.
				return (ListChatMessageHostedContentsResponse) graphService.retryHandler.runWithRetry("GraphService.batchListChannelMessagesHostedContent", new GraphService$41$1(this));
			}
		}
		catch (RestClientException e) 
		{
			throw e;
		}
		catch (Throwable t)
		{
			// An IllegalArgumentException with message "bad id" would surface as
			// "[GraphService.batchListChannelMessagesHostedContent] Failed. bad id".
			throw new RestClientException("[GraphService.batchListChannelMessagesHostedContent] Failed. " + t.getMessage(), t);
		}
	}
	
	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return batchListChannelMessagesHostedContent();
	}
}

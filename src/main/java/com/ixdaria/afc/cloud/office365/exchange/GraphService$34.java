/*
 * Lists the replies to one channel message through the ChatMessageIterator base: fetchNextPage
 * delegates to listChannelMessageReplies, which calls GraphService.fetchChannelMessageReplies with
 * the group, channel and message ids. The call is made directly or through the retry handler with
 * a GraphService$34$1 task. The three ids are final and set once by the constructor, so an
 * instance always asks about the same message.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$34 extends ChatMessageIterator
{
	final String sGroupId;
	final String sChannelId;
	final String sMessageId;
	final GraphService graphService;
	
	GraphService$34(final GraphService this$0, final String val$sGroupId, final String val$sChannelId, final String val$sMessageId) {
        super();
        this.graphService = this$0;
        this.sGroupId = val$sGroupId;
        this.sChannelId = val$sChannelId;
        this.sMessageId = val$sMessageId;
    }
	
	protected ListChatMessagesResponse listChannelMessageReplies() throws RestClientException
	{
		final String sMethod = "GraphService.listChannelMessageReplies";
		final String sPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			if (graphService.retryHandler == null)
			{
				return graphService.fetchChannelMessageReplies(sGroupId, sChannelId, sMessageId);
			}
			else
			{
				// The handler receives sMethod as a label together with the task, and its result
				// is cast to ListChatMessagesResponse.
				return (ListChatMessagesResponse) graphService.retryHandler.runWithRetry(sMethod, new GraphService$34$1(this));
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			// Only throwables that are not already a RestClientException are wrapped, with the
			// prefix "[GraphService.listChannelMessageReplies] Failed. " and the original kept as
			// cause.
			throw new RestClientException(sPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return listChannelMessageReplies();
	}
}

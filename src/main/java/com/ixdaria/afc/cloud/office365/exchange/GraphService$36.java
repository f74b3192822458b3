/*
 * Iterates over the hosted contents of one channel message: fetchNextPage delegates to
 * listChannelMessageHostedContents, which calls GraphService.fetchChannelMessageHostedContents
 * with the group, channel and message ids, directly or by handing a GraphService$36$1 task to the
 * retry handler.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$36 extends ChatMessageHostedContentIterator
{
	/**
	 * Nothing here assigns these package-private fields, so graphService and the three ids must be
	 * set before the first fetch; otherwise it runs with nulls, or fails on graphService.
	 */
	String sGroupId;
	String sChannelId;
	String sMessageId;
	GraphService graphService;
	
	protected ListChatMessageHostedContentsResponse listChannelMessageHostedContents() throws RestClientException
	{
		final String sMethod = "GraphService.listChannelMessageHostedContent";
		final String sPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			if (graphService.retryHandler == null)
			{
				return graphService.fetchChannelMessageHostedContents(sGroupId, sChannelId, sMessageId);
			}
			else
			{
				return (ListChatMessageHostedContentsResponse) graphService.retryHandler.runWithRetry(sMethod, new GraphService$36$1(this));
			}
		}
		catch (RestClientException e) 
		{
			throw e;
		}
		catch (Throwable t)
		{
			// A ClassCastException from the cast above would come out as
			// "[GraphService.listChannelMessageHostedContent] Failed. " followed by its message,
			// with the original kept as cause.
			throw new RestClientException(sPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return listChannelMessageHostedContents();
	}
}

/*
 * Hosted-content iterator for one channel message that begins from a response supplied by the
 * caller. Further pages are requested through the owning GraphService.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$41 extends ChatMessageHostedContentIterator
{
	final GraphService graphService;

	final String groupId;

	final String channelId;

	final String messageId;

	/**
	 * The response goes to the iterator constructor; the three strings are taken in the order
	 * group, channel, message and stay fixed for every later request.
	 */
	GraphService$41(GraphService paramGraphService, ListChatMessageHostedContentsResponse paramListChatMessageHostedContentsResponse, String paramString1, String paramString2, String paramString3)
	{
		super(paramListChatMessageHostedContentsResponse);
		this.graphService = paramGraphService;
		this.groupId = paramString1;
		this.channelId = paramString2;
		this.messageId = paramString3;
	}

	protected ListChatMessageHostedContentsResponse fetchBatchChannelMessagesHostedContentPage() throws RestClientException
	{
		final String methodName = "GraphService.batchListChannelMessagesHostedContent";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			if(this.graphService.requestExecutor == null)
			{
				// The direct path makes the same three-id request as the non-batch channel
				// hosted-content listing.
				return this.graphService.requestChannelMessageHostedContents(groupId, channelId, messageId);
			}
			else
			{
				// With an executor, GraphService$41$1 built on this iterator runs under the
				// batchListChannelMessagesHostedContent label.
				return this.graphService.requestExecutor.execute(methodName, new GraphService$41$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// Non-REST failures become RestClientException carrying the batch prefix and the
			// original cause; a null message prints as "null".
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchBatchChannelMessagesHostedContentPage();
	}

}

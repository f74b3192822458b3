// Written for this build (in no file): the hosted-content iterator of one channel reply that
// GraphService.listChannelReplyHostedContents builds; the form of its sibling GraphService$41 (one
// channel message), on the reply's ids and GraphService.listChannelReplyHostedContent.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class ChannelReplyHostedContentRef extends ChatMessageHostedContentIterator
{
	final String sGroupId;
	final String sChannelId;
	final String sMessageId;
	final String sReplyId;
	final GraphService graphService;

	ChannelReplyHostedContentRef(final GraphService graphService, final ListChatMessageHostedContentsResponse firstPage, final String sGroupId, final String sChannelId, final String sMessageId, final String sReplyId) {
		super(firstPage);
		this.graphService = graphService;
		this.sGroupId = sGroupId;
		this.sChannelId = sChannelId;
		this.sMessageId = sMessageId;
		this.sReplyId = sReplyId;
	}

	protected ListChatMessageHostedContentsResponse batchListChannelReplyMessagesHostedContent() throws RestClientException
	{
		try
		{
			if (graphService.retryHandler == null)
			{
				return graphService.listChannelReplyHostedContent(sGroupId, sChannelId, sMessageId, sReplyId);
			}
			else
			{
				return (ListChatMessageHostedContentsResponse) graphService.retryHandler.runWithRetry("GraphService.batchListChannelReplyMessagesHostedContent", new GraphService.RequestTask(() -> graphService.listChannelReplyHostedContent(sGroupId, sChannelId, sMessageId, sReplyId)));
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new RestClientException("[GraphService.batchListChannelReplyMessagesHostedContent] Failed. " + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return batchListChannelReplyMessagesHostedContent();
	}
}

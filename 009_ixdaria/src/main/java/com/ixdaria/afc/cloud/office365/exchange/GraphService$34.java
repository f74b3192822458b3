/*
 * Chat-message iterator over the replies to one channel message, given by groupId, channelId and
 * messageId. Each page is fetched through the owning GraphService.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$34 extends ChatMessageIterator
{
	final GraphService graphService;

	final String groupId;

	final String channelId;

	final String messageId;

	/**
	 * The three strings are taken in the order group, channel, message, and are final, so every
	 * page targets the same message.
	 */
	GraphService$34(GraphService paramGraphService, String paramString1, String paramString2, String paramString3)
	{
		super();
		this.graphService = paramGraphService;
		this.groupId = paramString1;
		this.channelId = paramString2;
		this.messageId = paramString3;
	}

	protected ListChatMessagesResponse fetchChannelMessageRepliesPage() throws RestClientException
	{
		final String methodName = "GraphService.listChannelMessageReplies";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			// The direct request is built from the three ids alone and takes no skip token.
			// Otherwise the executor runs GraphService$34$1 under the listChannelMessageReplies
			// label.
			if(this.graphService.requestExecutor == null)
			{
				return this.graphService.requestChannelMessageReplies(groupId, channelId, messageId);
			}
			else
			{
				return this.graphService.requestExecutor.execute(methodName, new GraphService$34$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// Other failures surface as RestClientException, for example
			// "[GraphService.listChannelMessageReplies] Failed. " followed by the cause's message.
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchChannelMessageRepliesPage();
	}

}

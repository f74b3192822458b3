/*
 * Chat-message iterator over the messages of one channel, given by groupId and channelId. Each
 * page comes from the GraphService, starting at the inherited sSkipToken.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$32 extends ChatMessageIterator
{
	GraphService graphService;

	String groupId;

	String channelId;

	protected ListChatMessagesResponse fetchChannelMessagesPage() throws RestClientException
	{
		final String methodName = "GraphService.listChannelMessages";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			// A null requestExecutor selects a direct request. Otherwise the executor runs
			// GraphService$32$1 for this iterator, labelled "GraphService.listChannelMessages".
			if(this.graphService.requestExecutor == null)
			{
				return this.graphService.requestChannelMessages(groupId, channelId, sSkipToken);
			}
			else
			{
				return this.graphService.requestExecutor.execute(methodName, new GraphService$32$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// Only a non-REST failure is wrapped; its message follows the prefix and the original
			// is kept as the cause.
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchChannelMessagesPage();
	}

}

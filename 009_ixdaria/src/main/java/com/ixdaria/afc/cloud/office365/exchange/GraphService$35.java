/*
 * Hosted-content iterator for one chat message, given by chatId and messageId. Each page is
 * requested from the owning GraphService.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$35 extends ChatMessageHostedContentIterator
{
	GraphService graphService;

	String chatId;

	String messageId;

	protected ListChatMessageHostedContentsResponse fetchChatMessageHostedContentPage() throws RestClientException
	{
		final String methodName = "GraphService.listChatMessageHostedContent";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			if(this.graphService.requestExecutor == null)
			{
				// The direct request takes only the chat and message ids.
				return this.graphService.requestChatMessageHostedContents(chatId, messageId);
			}
			else
			{
				// With an executor, GraphService$35$1 built on this iterator runs under the
				// listChatMessageHostedContent label.
				return this.graphService.requestExecutor.execute(methodName, new GraphService$35$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// Non-REST failures are wrapped with the prefix and keep the original as the cause; a
			// null message shows as "null".
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchChatMessageHostedContentPage();
	}

}

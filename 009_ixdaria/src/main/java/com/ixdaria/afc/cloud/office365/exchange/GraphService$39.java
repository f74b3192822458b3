/*
 * Hosted-content iterator for one chat message that starts from a response already obtained by the
 * caller. Later pages are requested through the owning GraphService.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$39 extends ChatMessageHostedContentIterator
{
	final GraphService graphService;

	final String chatId;

	final String messageId;

	/**
	 * The supplied response goes to the iterator constructor; the two strings, in the order chat
	 * then message, become the final ids used for every later request.
	 */
	GraphService$39(GraphService paramGraphService, ListChatMessageHostedContentsResponse paramListChatMessageHostedContentsResponse, String paramString1, String paramString2)
	{
		super(paramListChatMessageHostedContentsResponse);
		this.graphService = paramGraphService;
		this.chatId = paramString1;
		this.messageId = paramString2;
	}

	protected ListChatMessageHostedContentsResponse fetchBatchChatMessagesHostedContentPage() throws RestClientException
	{
		final String methodName = "GraphService.batchListChatMessagesHostedContent";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			if(this.graphService.requestExecutor == null)
			{
				// The direct path makes the same chatId and messageId request as the non-batch
				// chat hosted-content listing.
				return this.graphService.requestChatMessageHostedContents(chatId, messageId);
			}
			else
			{
				// With an executor, GraphService$39$1 bound to this iterator runs under the
				// batchListChatMessagesHostedContent label, so its failures are reported under
				// that name.
				return this.graphService.requestExecutor.execute(methodName, new GraphService$39$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// Other failures are wrapped with the batch prefix and keep the original Throwable as
			// the cause.
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchBatchChatMessagesHostedContentPage();
	}

}

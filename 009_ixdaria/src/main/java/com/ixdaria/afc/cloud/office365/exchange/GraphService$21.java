/*
 * Chat-message iterator bound at construction to one chat. Each loadNextPage call asks the
 * GraphService for the next page of that chat's messages, using the inherited sSkipToken.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$21 extends ChatMessageIterator
{
	final GraphService graphService;

	final String chatId;

	/**
	 * Both fields are final and set once, so every page of this iterator targets the same service
	 * and chat.
	 */
	GraphService$21(GraphService paramGraphService, String paramString)
	{
		super();
		this.graphService = paramGraphService;
		this.chatId = paramString;
	}

	protected ListChatMessagesResponse fetchChatMessagesPage() throws RestClientException
	{
		final String methodName = "GraphService.listChatMessages";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			// The request runs directly when no executor is configured. Otherwise the executor
			// runs GraphService$21$1 for this iterator under the listChatMessages label.
			if(this.graphService.requestExecutor == null)
			{
				return this.graphService.requestChatMessages(chatId, sSkipToken);
			}
			else
			{
				return this.graphService.requestExecutor.execute(methodName, new GraphService$21$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// A failure without a message still gives readable text, for example
			// "[GraphService.listChatMessages] Failed. null".
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchChatMessagesPage();
	}

}

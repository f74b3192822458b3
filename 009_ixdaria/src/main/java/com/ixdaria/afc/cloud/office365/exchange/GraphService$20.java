/*
 * Conversation-member iterator that loads each page of the members of the chat named by chatId
 * through the owning GraphService, continuing from the inherited sSkipToken.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ConversationMemberIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListConversationMembersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$20 extends ConversationMemberIterator
{
	GraphService graphService;

	String chatId;

	protected ListConversationMembersResponse fetchChatMembersPage() throws RestClientException
	{
		final String methodName = "GraphService.listChatMembers";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			// A null requestExecutor means a direct call. Otherwise GraphService$20$1, built on
			// this iterator, is run by the executor under the listChatMembers label.
			if(this.graphService.requestExecutor == null)
			{
				return this.graphService.requestChatMembers(chatId, sSkipToken);
			}
			else
			{
				return this.graphService.requestExecutor.execute(methodName, new GraphService$20$1(this));
			}
		}
		catch(RestClientException d)
		{
			// A RestClientException passes through with its own message. Any other Throwable is
			// wrapped below with the prefix and kept as the cause.
			throw d;
		}
		catch(Throwable t)
		{
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchChatMembersPage();
	}

}

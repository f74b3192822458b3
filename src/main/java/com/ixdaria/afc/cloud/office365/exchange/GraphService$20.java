/*
 * Pages through the members of one chat: fetchNextPage delegates to listChatMembers, which asks
 * GraphService.fetchChatMembers for the page named by sChatId and the inherited sSkipToken, either
 * directly or through the service's retry handler with a GraphService$20$1 task.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ConversationMemberIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListConversationMembersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$20 extends ConversationMemberIterator
{
	String sChatId;
	GraphService graphService;
	
	GraphService$20(final GraphService this$0, final String val$sChatId) {
        super();
        this.graphService = this$0;
        this.sChatId = val$sChatId;
    }
	
	protected ListConversationMembersResponse listChatMembers() throws RestClientException
	{
		final String sMethod = "GraphService.listChatMembers";
		final String sPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			// With no retryHandler the fetch is called once directly; otherwise a new task is
			// built and handed to the handler with sMethod as its label.
			if (graphService.retryHandler == null)
			{
				return graphService.fetchChatMembers(sChatId, sSkipToken);
			}
			else
			{
				return (ListConversationMembersResponse) graphService.retryHandler.runWithRetry(sMethod, new GraphService$20$1(this));
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			// Anything else, including a ClassCastException from the cast above, is wrapped; a
			// NullPointerException with no message becomes "[GraphService.listChatMembers] Failed.
			// null", with the original kept as cause.
			throw new RestClientException(sPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return listChatMembers();
	}
}

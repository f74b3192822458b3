/*
 * Pages through the members of one channel: fetchNextPage delegates to listChannelMembers, which
 * requests the page for sGroupId, sChannelId and the inherited sSkipToken from
 * GraphService.fetchChannelMembers. The request is made directly when the service has no retry
 * handler, and otherwise through a GraphService$31$1 task run by that handler. Every failure
 * leaves as a RestClientException.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ConversationMemberIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListConversationMembersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$31 extends ConversationMemberIterator
{
	final String sGroupId;
	final String sChannelId;
	final GraphService graphService;
	
	/**
	 * Binds the iterator to one service and one channel; both ids are final.
	 */
	GraphService$31(final GraphService this$0, final String val$sGroupId, final String val$sChannelId) {
        super();
        this.graphService = this$0;
        this.sGroupId = val$sGroupId;
        this.sChannelId = val$sChannelId;
    }
	
	protected ListConversationMembersResponse listChannelMembers() throws RestClientException
	{
		final String sMethod = "GraphService.listChannelMembers";
		final String sPrefix = "[" + sMethod + "] Failed. ";
		
		try
		{
			// Note: This is the non-retry version
			if (graphService.retryHandler == null)
			{
				return graphService.fetchChannelMembers(sGroupId, sChannelId, sSkipToken);
			}
			else
			{
				return (ListConversationMembersResponse) graphService.retryHandler.runWithRetry(sMethod, new GraphService$31$1(this));
			}
		}
		catch (RestClientException e)
		{
			// A RestClientException from the fetch or the handler is passed on untouched, so it is
			// not wrapped twice.
			throw e;
		}
		catch (Throwable t)
		{
			// Other throwables are wrapped with the "[GraphService.listChannelMembers] Failed. "
			// prefix and kept as the cause.
			throw new RestClientException(sPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return listChannelMembers();
	}
}

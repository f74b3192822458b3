/*
 * Conversation-member iterator over the members of one channel, identified by groupId and
 * channelId. Each page is loaded through the GraphService from the inherited sSkipToken.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ConversationMemberIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListConversationMembersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$31 extends ConversationMemberIterator
{
	final GraphService graphService;

	final String groupId;

	final String channelId;

	/**
	 * The argument order is group first, then channel; both are final, so the iterator stays tied
	 * to that one channel.
	 */
	GraphService$31(GraphService paramGraphService, String paramString1, String paramString2)
	{
		super();
		this.graphService = paramGraphService;
		this.groupId = paramString1;
		this.channelId = paramString2;
	}

	protected ListConversationMembersResponse fetchChannelMembersPage() throws RestClientException
	{
		final String methodName = "GraphService.listChannelMembers";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			// The request runs directly without an executor. With one, GraphService$31$1 built on
			// this iterator runs under the listChannelMembers label.
			if(this.graphService.requestExecutor == null)
			{
				return this.graphService.requestChannelMembers(groupId, channelId, sSkipToken);
			}
			else
			{
				return this.graphService.requestExecutor.execute(methodName, new GraphService$31$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// Wrapping keeps the original Throwable as the cause, and a null message appears as
			// "null" after the prefix.
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchChannelMembersPage();
	}

}

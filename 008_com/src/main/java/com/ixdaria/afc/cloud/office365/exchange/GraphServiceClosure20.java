/*
 * Pages through the members of one chat for a ConversationMemberIterator. Each fetchNextPage call
 * loads one ListConversationMembersResponse from the shared GraphService, directly or through its
 * request runner, and converts any other throwable into a RestClientException.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ConversationMemberIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListConversationMembersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure20 extends ConversationMemberIterator
{
    final GraphService service;
    /**
     * Chat whose members are listed; it is fixed for the life of the iterator.
     */
    final String sChatId;

    GraphServiceClosure20(GraphService service, String sChatId)
    {
        this.service = service;
        this.sChatId = sChatId;
    }

    protected ListConversationMembersResponse fetchChatMembers() throws RestClientException
    {
        String sMethodName = "GraphService.listChatMembers";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // The direct path passes the chat id and the base's current skip token. The runner
            // path passes the method name and a GraphServiceClosure20x1 built on this iterator.
            return this.service.requestRunner == null ? this.service.listChatMembersPage(this.sChatId, this.sSkipToken) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure20x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // For example, a NullPointerException with a null message becomes
            // "[GraphService.listChatMembers] Failed. null", with the original kept as the cause.
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchChatMembers();
    }
}

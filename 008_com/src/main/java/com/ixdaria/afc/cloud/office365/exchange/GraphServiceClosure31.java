/*
 * Pages through the members of one channel for a ConversationMemberIterator. Each fetchNextPage
 * call returns one ListConversationMembersResponse from the shared GraphService, obtained directly
 * or through its request runner, and non-REST failures are wrapped.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ConversationMemberIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListConversationMembersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure31 extends ConversationMemberIterator
{
    final GraphService service;
    final String sGroupId;
    /**
     * The group and channel ids together identify the channel; both are fixed once constructed.
     */
    final String sChannelId;

    GraphServiceClosure31(GraphService service, String sGroupId, String sChannelId)
    {
        this.service = service;
        this.sGroupId = sGroupId;
        this.sChannelId = sChannelId;
    }

    protected ListConversationMembersResponse fetchChannelMembers() throws RestClientException
    {
        String sMethodName = "GraphService.listChannelMembers";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // The direct path passes group id, channel id and the base's skip token, in that
            // order. The runner path passes the method name and a GraphServiceClosure31x1 built on
            // this iterator.
            return this.service.requestRunner == null ? this.service.listChannelMembersPage(this.sGroupId, this.sChannelId, this.sSkipToken) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure31x1(this));
        }
        catch (RestClientException ex)
        {
            // REST errors keep their own message and are not prefixed again.
            throw ex;
        }
        catch (Throwable t)
        {
            // For example, a message "timeout" becomes "[GraphService.listChannelMembers] Failed.
            // timeout".
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchChannelMembers();
    }
}

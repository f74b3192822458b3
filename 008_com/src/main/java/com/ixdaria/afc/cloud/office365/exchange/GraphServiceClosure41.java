/*
 * Continues the hosted-content listing of one channel message for a
 * ChatMessageHostedContentIterator seeded with an already loaded response. Further fetchNextPage
 * calls go to the shared GraphService, directly or via its request runner, and non-REST failures
 * are wrapped.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure41 extends ChatMessageHostedContentIterator
{
    final GraphService service;
    final String sGroupId;
    final String sChannelId;
    final String sMessageId;

    /**
     * The response is handed to the iterator base as its starting data. The group, channel and
     * message ids stay here for later requests.
     */
    GraphServiceClosure41(GraphService service, ListChatMessageHostedContentsResponse response, String sGroupId, String sChannelId, String sMessageId)
    {
        super(response);
        this.service = service;
        this.sGroupId = sGroupId;
        this.sChannelId = sChannelId;
        this.sMessageId = sMessageId;
    }

    protected ListChatMessageHostedContentsResponse fetchBatchChannelMessageHostedContents() throws RestClientException
    {
        try
        {
            // Direct reads take the group, channel and message ids. Runner reads pass
            // "GraphService.batchListChannelMessagesHostedContent" and a GraphServiceClosure41x1
            // wrapping this iterator.
            return this.service.requestRunner == null ? this.service.listChannelMessageHostedContents(this.sGroupId, this.sChannelId, this.sMessageId) : this.service.requestRunner.run("GraphService.batchListChannelMessagesHostedContent", new GraphServiceClosure41x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // The prefix duplicates the runner's method name by hand, so both strings must change
            // together. For example, a message "timeout" becomes
            // "[GraphService.batchListChannelMessagesHostedContent] Failed. timeout".
            throw new RestClientException("[GraphService.batchListChannelMessagesHostedContent] Failed. " + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchBatchChannelMessageHostedContents();
    }
}

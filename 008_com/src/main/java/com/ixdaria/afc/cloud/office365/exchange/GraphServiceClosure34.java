/*
 * Pages through the replies to one channel message for a ChatMessageIterator. Each fetchNextPage
 * call returns one ListChatMessagesResponse from the shared GraphService, read directly or through
 * its request runner, with failures reported as RestClientException.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure34 extends ChatMessageIterator
{
    final GraphService service;
    final String sGroupId;
    final String sChannelId;
    /**
     * The group, channel and message ids together fix the message whose replies are read; they are
     * set once in the constructor.
     */
    final String sMessageId;

    GraphServiceClosure34(GraphService service, String sGroupId, String sChannelId, String sMessageId)
    {
        this.service = service;
        this.sGroupId = sGroupId;
        this.sChannelId = sChannelId;
        this.sMessageId = sMessageId;
    }

    protected ListChatMessagesResponse fetchChannelMessageReplies() throws RestClientException
    {
        String sMethodName = "GraphService.listChannelMessageReplies";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // The direct call takes the group, channel and message ids. The runner instead
            // receives the method name and a GraphServiceClosure34x1 wrapping this iterator.
            return this.service.requestRunner == null ? this.service.listChannelMessageRepliesPage(this.sGroupId, this.sChannelId, this.sMessageId) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure34x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // For example, a message "not found" becomes "[GraphService.listChannelMessageReplies]
            // Failed. not found", with the original kept as the cause.
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchChannelMessageReplies();
    }
}

/*
 * Fetches the hosted contents of one channel message for a ChatMessageHostedContentIterator. Each
 * fetchNextPage call obtains a ListChatMessageHostedContentsResponse from the shared GraphService,
 * directly or via its request runner, and wraps non-REST failures.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure36 extends ChatMessageHostedContentIterator
{
    /**
     * These fields are not final and no constructor sets them here, so all four must be assigned
     * before the first fetch.
     */
    String sGroupId;
    String sChannelId;
    String sMessageId;
    GraphService service;

    protected ListChatMessageHostedContentsResponse fetchChannelMessageHostedContents() throws RestClientException
    {
        String sMethodName = "GraphService.listChannelMessageHostedContent";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // The group, channel and message ids are passed directly when there is no runner.
            // Otherwise the runner gets the method name and a GraphServiceClosure36x1 built on
            // this iterator.
            return this.service.requestRunner == null ? this.service.listChannelMessageHostedContents(this.sGroupId, this.sChannelId, this.sMessageId) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure36x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // For example, a null message yields "[GraphService.listChannelMessageHostedContent]
            // Failed. null".
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchChannelMessageHostedContents();
    }
}

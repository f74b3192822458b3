/*
 * Pages through the messages of one channel for a ChatMessageIterator. Each fetchNextPage call
 * loads one ListChatMessagesResponse from the shared GraphService, directly or via its request
 * runner, and wraps non-REST failures.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure32 extends ChatMessageIterator
{
    /**
     * These fields are not final and no constructor sets them here, so all three must be assigned
     * before the first page is fetched.
     */
    String sGroupId;
    String sChannelId;
    GraphService service;

    protected ListChatMessagesResponse fetchChannelMessages() throws RestClientException
    {
        String sMethodName = "GraphService.listChannelMessages";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // The group id, channel id and the base's skip token select the page directly.
            // Otherwise the runner gets the method name and a GraphServiceClosure32x1 built on
            // this iterator.
            return this.service.requestRunner == null ? this.service.listChannelMessagesPage(this.sGroupId, this.sChannelId, this.sSkipToken) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure32x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // A null service also ends up here, because the resulting NullPointerException is a
            // Throwable.
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchChannelMessages();
    }
}

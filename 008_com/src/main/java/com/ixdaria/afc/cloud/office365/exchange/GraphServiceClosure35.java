/*
 * Fetches the hosted contents of one chat message for a ChatMessageHostedContentIterator. Each
 * fetchNextPage call loads a ListChatMessageHostedContentsResponse from the shared GraphService,
 * directly or through its request runner, and converts non-REST failures.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure35 extends ChatMessageHostedContentIterator
{
    /**
     * These fields are mutable and not set by any constructor here; chat id, message id and
     * service must be in place before fetching.
     */
    String sChatId;
    String sMessageId;
    GraphService service;

    protected ListChatMessageHostedContentsResponse fetchChatMessageHostedContents() throws RestClientException
    {
        String sMethodName = "GraphService.listChatMessageHostedContent";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // The direct path calls listChatMessageHostedContents with the chat and message ids.
            // The runner path passes the method name and a GraphServiceClosure35x1 built on this
            // iterator.
            return this.service.requestRunner == null ? this.service.listChatMessageHostedContents(this.sChatId, this.sMessageId) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure35x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // For example, a message "timeout" becomes
            // "[GraphService.listChatMessageHostedContent] Failed. timeout".
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchChatMessageHostedContents();
    }
}

/*
 * Continues the hosted-content listing of one chat message for a ChatMessageHostedContentIterator
 * that starts from an already loaded response. Later fetchNextPage calls read from the shared
 * GraphService, directly or through its request runner, and report failures as
 * RestClientException.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure39 extends ChatMessageHostedContentIterator
{
    final GraphService service;
    final String sChatId;
    final String sMessageId;

    /**
     * The given response seeds the iterator base; the ids are kept for any further fetch.
     */
    GraphServiceClosure39(GraphService service, ListChatMessageHostedContentsResponse response, String sChatId, String sMessageId)
    {
        super(response);
        this.service = service;
        this.sChatId = sChatId;
        this.sMessageId = sMessageId;
    }

    protected ListChatMessageHostedContentsResponse fetchBatchChatMessageHostedContents() throws RestClientException
    {
        try
        {
            // The direct path uses the chat and message ids. The runner path passes
            // "GraphService.batchListChatMessagesHostedContent" and a GraphServiceClosure39x1
            // built on this iterator.
            return this.service.requestRunner == null ? this.service.listChatMessageHostedContents(this.sChatId, this.sMessageId) : this.service.requestRunner.run("GraphService.batchListChatMessagesHostedContent", new GraphServiceClosure39x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // This literal repeats the runner's method name, so renaming one requires editing the
            // other to keep messages in step.
            throw new RestClientException("[GraphService.batchListChatMessagesHostedContent] Failed. " + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchBatchChatMessageHostedContents();
    }
}

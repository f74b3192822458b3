/*
 * Pages through the messages of one chat for a ChatMessageIterator. Each fetchNextPage call
 * returns one ListChatMessagesResponse, read from the shared GraphService directly or via its
 * request runner, and non-REST failures are rewrapped.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure21 extends ChatMessageIterator
{
    final GraphService service;
    /**
     * Chat whose messages are read; it is set once in the constructor.
     */
    final String sChatId;

    GraphServiceClosure21(GraphService service, String sChatId)
    {
        this.service = service;
        this.sChatId = sChatId;
    }

    protected ListChatMessagesResponse fetchChatMessages() throws RestClientException
    {
        String sMethodName = "GraphService.listChatMessages";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // The chat id and the base's skip token select the page on the direct path. The runner
            // instead receives the method name and a GraphServiceClosure21x1 wrapping this
            // iterator.
            return this.service.requestRunner == null ? this.service.listChatMessagesPage(this.sChatId, this.sSkipToken) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure21x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // For example, a throwable with message "timeout" becomes
            // "[GraphService.listChatMessages] Failed. timeout", with the original as its cause.
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchChatMessages();
    }
}

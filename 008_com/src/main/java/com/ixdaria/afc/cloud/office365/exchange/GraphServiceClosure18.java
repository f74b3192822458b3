/*
 * Supplies a ChatIterator with one ListChatsResponse per fetchNextPage call. The page is read from
 * the shared GraphService, either directly or through its request runner, and every failure
 * reaches the caller as a RestClientException.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChatIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure18 extends ChatIterator
{
    final GraphService service;

    GraphServiceClosure18(GraphService service)
    {
        this.service = service;
    }

    protected ListChatsResponse fetchChats() throws RestClientException
    {
        String sMethodName = "GraphService.listChats";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // Without a runner, the page is read at the skip token held by the iterator base. With
            // a runner, it gets the method name and a GraphServiceClosure18x1 built on this
            // iterator.
            return this.service.requestRunner == null ? this.service.listChatsPage(this.sSkipToken) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure18x1(this));
        }
        catch (RestClientException ex)
        {
            // REST errors pass through unchanged so they are not wrapped a second time.
            throw ex;
        }
        catch (Throwable t)
        {
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchChats();
    }
}

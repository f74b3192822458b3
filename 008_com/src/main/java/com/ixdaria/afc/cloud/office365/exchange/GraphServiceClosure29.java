/*
 * Pages through the channels of one group for a ChannelIterator. Each fetchNextPage call returns
 * one ListChannelsResponse from the shared GraphService, read directly or through its request
 * runner, with non-REST failures rewrapped.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChannelIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChannelsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure29 extends ChannelIterator
{
    final GraphService service;
    final String sGroupId;

    /**
     * sIteratorArg goes to the ChannelIterator base; sGroupId stays here to choose whose channels
     * are paged.
     */
    GraphServiceClosure29(GraphService service, String sIteratorArg, String sGroupId)
    {
        super(sIteratorArg);
        this.service = service;
        this.sGroupId = sGroupId;
    }

    protected ListChannelsResponse fetchChannels() throws RestClientException
    {
        String sMethodName = "GraphService.listChannels";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // The direct call passes the group id and the base's skip token. The runner gets the
            // method name and a GraphServiceClosure29x1 wrapping this iterator.
            return this.service.requestRunner == null ? this.service.listChannelsPage(this.sGroupId, this.sSkipToken) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure29x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // Every throwable other than RestClientException is wrapped with the
            // "[GraphService.listChannels] Failed. " prefix.
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchChannels();
    }
}

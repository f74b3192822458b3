/*
 * Pages through the private channels of one group for a ChannelIterator. Each fetchNextPage call
 * loads one ListChannelsResponse from the shared GraphService, directly or via its request runner,
 * and reports failures as RestClientException.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChannelIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChannelsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure30 extends ChannelIterator
{
    final GraphService service;
    final String sGroupId;

    /**
     * The first string is handed to the ChannelIterator base, while the group id is kept for every
     * page request.
     */
    GraphServiceClosure30(GraphService service, String sIteratorArg, String sGroupId)
    {
        super(sIteratorArg);
        this.service = service;
        this.sGroupId = sGroupId;
    }

    protected ListChannelsResponse fetchPrivateChannels() throws RestClientException
    {
        String sMethodName = "GraphService.listPrivateChannels";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // Direct reads combine the group id with the base's current skip token. Runner reads
            // pass the method name and a GraphServiceClosure30x1 built on this iterator.
            return this.service.requestRunner == null ? this.service.listPrivateChannelsPage(this.sGroupId, this.sSkipToken) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure30x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // For example, a null message yields "[GraphService.listPrivateChannels] Failed.
            // null".
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchPrivateChannels();
    }
}

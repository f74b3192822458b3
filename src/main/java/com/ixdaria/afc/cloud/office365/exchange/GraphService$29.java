/*
 * Pages through the channels of a group: fetchNextPage delegates to listChannels, which fetches
 * the page for sGroupId and the inherited sSkipToken through GraphService.fetchChannels, directly
 * or via the service's retry handler with a GraphService$29$1 task.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChannelIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChannelsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$29 extends ChannelIterator
{
	final String sGroupId;
	final GraphService graphService;
	
	GraphService$29(final GraphService this$0, final String sParentId, final String val$sGroupId) {
        // sParentId goes only to the ChannelIterator constructor; the requests themselves use
        // sGroupId.
        super(sParentId);
        this.graphService = this$0;
        this.sGroupId = val$sGroupId;
    }
	
	protected ListChannelsResponse listChannels() throws RestClientException
	{
		final String sMethod = "GraphService.listChannels";
		final String sPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			if (graphService.retryHandler == null)
			{
				return graphService.fetchChannels(sGroupId, sSkipToken);
			}
			else
			{
				// The handler's result is cast back to ListChannelsResponse; a result of another
				// type raises ClassCastException, which the Throwable branch wraps.
				return (ListChannelsResponse) graphService.retryHandler.runWithRetry(sMethod, new GraphService$29$1(this));
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new RestClientException(sPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return listChannels();
	}
}

/*
 * Pages through a group's private channels with the ChannelIterator flow, calling
 * GraphService.fetchPrivateChannels: fetchNextPage delegates to listPrivateChannels, which fetches
 * directly or hands a GraphService$30$1 task to the retry handler.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChannelIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChannelsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$30 extends ChannelIterator
{
	final String sGroupId;
	final GraphService graphService;
	
	GraphService$30(final GraphService this$0, final String sParentId, final String val$sGroupId) {
        // The parent id is handed to the base class, while the fetch uses sGroupId.
        super(sParentId);
        this.graphService = this$0;
        this.sGroupId = val$sGroupId;
    }

	protected ListChannelsResponse listPrivateChannels() throws RestClientException
	{
		final String sMethod = "GraphService.listPrivateChannels";
		final String sPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			if (graphService.retryHandler == null)
			{
				return graphService.fetchPrivateChannels(sGroupId, sSkipToken);
			}
			else
			{
				return (ListChannelsResponse) graphService.retryHandler.runWithRetry(sMethod, new GraphService$30$1(this));
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			// An IllegalStateException with message "x" comes out as a RestClientException reading
			// "[GraphService.listPrivateChannels] Failed. x".
			throw new RestClientException(sPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return listPrivateChannels();
	}
}

/*
 * Channel iterator over one group's channels. Each page comes from the GraphService using the
 * stored groupId and the inherited sSkipToken.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChannelIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChannelsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$29 extends ChannelIterator
{
	final GraphService graphService;

	final String groupId;

	/**
	 * The first string goes to the ChannelIterator constructor and the second becomes groupId, so
	 * swapping them at the call site changes which group is listed.
	 */
	GraphService$29(GraphService paramGraphService, String paramString1, String paramString2)
	{
		super(paramString1);
		this.graphService = paramGraphService;
		this.groupId = paramString2;
	}

	protected ListChannelsResponse fetchChannelsPage() throws RestClientException
	{
		final String methodName = "GraphService.listChannels";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			// The request runs directly without an executor. With one, GraphService$29$1 wraps
			// this iterator and runs under the listChannels label.
			if(this.graphService.requestExecutor == null)
			{
				return this.graphService.requestChannels(groupId, sSkipToken);
			}
			else
			{
				return this.graphService.requestExecutor.execute(methodName, new GraphService$29$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// Non-REST failures are rewrapped with the prefix so that callers only need to handle
			// RestClientException.
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchChannelsPage();
	}

}

/*
 * Channel iterator over one group's private channels. Each page is requested from the GraphService
 * with the stored groupId and the inherited sSkipToken.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ChannelIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChannelsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$30 extends ChannelIterator
{
	final GraphService graphService;

	final String groupId;

	/**
	 * The first string is handed to the ChannelIterator constructor and the second is kept as
	 * groupId for every page request.
	 */
	GraphService$30(GraphService paramGraphService, String paramString1, String paramString2)
	{
		super(paramString1);
		this.graphService = paramGraphService;
		this.groupId = paramString2;
	}

	protected ListChannelsResponse fetchPrivateChannelsPage() throws RestClientException
	{
		final String methodName = "GraphService.listPrivateChannels";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			// The request runs directly when requestExecutor is null. Otherwise the executor runs
			// GraphService$30$1, bound to this iterator, under the listPrivateChannels label.
			if(this.graphService.requestExecutor == null)
			{
				return this.graphService.requestPrivateChannels(groupId, sSkipToken);
			}
			else
			{
				return this.graphService.requestExecutor.execute(methodName, new GraphService$30$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// A RestClientException is rethrown above unchanged; everything else gets the
			// "[GraphService.listPrivateChannels] Failed. " prefix and keeps its cause.
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchPrivateChannelsPage();
	}

}

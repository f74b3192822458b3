/*
 * Group iterator whose pages list groups. Each page is requested through the owning GraphService,
 * continuing from the inherited sSkipToken.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.GroupIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListGroupsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$22 extends GroupIterator
{
	final GraphService graphService;

	/**
	 * The service reference is final and set once, so every page of this iterator goes through the
	 * same GraphService.
	 */
	GraphService$22(GraphService graphService)
	{
		super();
		this.graphService = graphService;
	}

	protected ListGroupsResponse fetchGroupsPage() throws RestClientException
	{
		final String methodName = "GraphService.listGroups";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			// The request runs directly when no executor is configured. Otherwise
			// GraphService$22$1, bound to this iterator, runs under the listGroups label.
			if(this.graphService.requestExecutor == null)
			{
				return this.graphService.requestGroups(sSkipToken);
			}
			else
			{
				return this.graphService.requestExecutor.execute(methodName, new GraphService$22$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// Any non-REST Throwable is wrapped with the prefix and kept as the cause, so callers
			// handle only RestClientException.
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchGroupsPage();
	}

}

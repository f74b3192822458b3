/*
 * Group iterator whose pages list teams rather than all groups. Each page is requested through the
 * owning GraphService from the inherited sSkipToken.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.GroupIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListGroupsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$44 extends GroupIterator
{
	final GraphService graphService;

	GraphService$44(GraphService paramGraphService)
	{
		super();
		this.graphService = paramGraphService;
	}

	protected ListGroupsResponse fetchTeamsPage() throws RestClientException
	{
		final String methodName = "GraphService.listTeams";
		final String errorMsgPrefix = "[" + methodName + "] Failed. ";
		try
		{
			if(this.graphService.requestExecutor == null)
			{
				// requestTeams returns the same ListGroupsResponse type as group listing, which
				// lets this iterator extend GroupIterator.
				return this.graphService.requestTeams(sSkipToken);
			}
			else
			{
				// With an executor, GraphService$44$1 wraps this iterator and runs under the
				// listTeams label.
				return this.graphService.requestExecutor.execute(methodName, new GraphService$44$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// Other failures are rewrapped with the "[GraphService.listTeams] Failed. " prefix and
			// the original kept as the cause.
			throw new RestClientException(errorMsgPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchTeamsPage();
	}

}

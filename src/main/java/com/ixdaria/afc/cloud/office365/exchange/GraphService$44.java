/*
 * Pages through teams as groups: fetchNextPage delegates to listTeams, which asks
 * GraphService.fetchTeams for the page at the inherited sSkipToken, directly or through the retry
 * handler with a GraphService$44$1 task. It needs no id, only the service.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.GroupIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListGroupsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$44 extends GroupIterator
{
	final GraphService graphService;
	
	GraphService$44(final GraphService service) {
        super();
        this.graphService  = service;
    }
	
	protected ListGroupsResponse listTeams() throws RestClientException
	{
		final String sMethod = "GraphService.listTeams";
		final String sPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			if (false)
			{
				throw (RestClientException) null;
			}
			
			// With no retryHandler, fetchTeams is called once with the current skip token;
			// otherwise the handler gets a new task labelled "GraphService.listTeams".
			if (graphService.retryHandler == null)
			{
				return graphService.fetchTeams(sSkipToken);
			}
			else
			{
				return (ListGroupsResponse) graphService.retryHandler.runWithRetry(sMethod, new GraphService$44$1(this));
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			// Other failures, such as a ClassCastException from the cast, gain the prefix
			// "[GraphService.listTeams] Failed. " and keep the original as cause.
			throw new RestClientException(sPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchNextPage() throws RestClientException
	{
		return listTeams();
	}
}

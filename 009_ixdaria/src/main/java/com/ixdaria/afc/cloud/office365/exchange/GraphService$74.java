/*
 * List iterator over the lists of the site at serverRelativeUrl. Each page is requested through
 * the owning GraphService, continuing from the inherited sSkipToken.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ListIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListListsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$74 extends ListIterator
{
	final GraphService graphService;

	final String serverRelativeUrl;

	GraphService$74(GraphService paramGraphService, String paramString)
	{
		super();
		this.graphService = paramGraphService;
		this.serverRelativeUrl = paramString;
	}

	protected ListListsResponse fetchSiteListsPage() throws RestClientException
	{
		try
		{
			// A null requestExecutor means a direct request. Otherwise the executor runs
			// GraphService$74$1 for this iterator.
			if(this.graphService.requestExecutor == null)
			{
				return this.graphService.requestSiteLists(serverRelativeUrl, sSkipToken);
			}
			else
			{
				// The label "GraphService.getSiteLists" is written here and again in the error
				// text below, so renaming one requires changing both.
				return this.graphService.requestExecutor.execute("GraphService.getSiteLists", new GraphService$74$1(this));
			}
		}
		catch(RestClientException d)
		{
			throw d;
		}
		catch(Throwable t)
		{
			// A non-REST failure is wrapped with its message after the prefix; a null message
			// gives "... Failed. null".
			throw new RestClientException("[GraphService.getSiteLists] Failed. " + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse loadNextPage() throws RestClientException
	{
		return this.fetchSiteListsPage();
	}
}

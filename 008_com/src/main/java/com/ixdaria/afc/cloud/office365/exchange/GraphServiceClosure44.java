/*
 * Feeds a GroupIterator one ListGroupsResponse of teams per fetchNextPage call. The page is read
 * from the shared GraphService directly, or through its request runner when one is set, and any
 * failure surfaces as RestClientException.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.GroupIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListGroupsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure44 extends GroupIterator
{
    final GraphService service;

    GraphServiceClosure44(GraphService service)
    {
        this.service = service;
    }

    protected ListGroupsResponse fetchTeams() throws RestClientException
    {
        String sMethodName = "GraphService.listTeams";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // The direct path passes the skip token held by the iterator base. The runner gets the
            // method name and a GraphServiceClosure44x1 built on this iterator.
            return this.service.requestRunner == null ? this.service.listTeamsPage(this.sSkipToken) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure44x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // For example, a message "timeout" becomes "[GraphService.listTeams] Failed. timeout".
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchTeams();
    }
}

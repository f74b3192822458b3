/*
 * Pages through groups together with their transitive members for a GroupIterator. Each
 * fetchNextPage call loads one ListGroupsResponse from the shared GraphService, directly or via
 * its request runner, and wraps non-REST failures.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.GroupIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListGroupsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure23 extends GroupIterator
{
    final GraphService service;

    GraphServiceClosure23(GraphService service)
    {
        this.service = service;
    }

    protected ListGroupsResponse fetchGroupsWithTransitiveMembers() throws RestClientException
    {
        String sMethodName = "GraphService.listGroupsWithTransitiveMembers";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // The base's skip token picks the page on the direct path. Otherwise the runner gets
            // the method name and a GraphServiceClosure23x1 built on this iterator.
            return this.service.requestRunner == null ? this.service.listGroupsWithTransitiveMembersPage(this.sSkipToken) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure23x1(this));
        }
        catch (RestClientException ex)
        {
            throw ex;
        }
        catch (Throwable t)
        {
            // For example, a message "bad response" turns into
            // "[GraphService.listGroupsWithTransitiveMembers] Failed. bad response", keeping the
            // original as the cause.
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchGroupsWithTransitiveMembers();
    }
}

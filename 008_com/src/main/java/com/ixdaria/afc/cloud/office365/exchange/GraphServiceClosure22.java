/*
 * Feeds a GroupIterator one ListGroupsResponse per fetchNextPage call. The page comes from the
 * shared GraphService, directly when it has no request runner and through the runner otherwise,
 * and errors surface as RestClientException.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.GroupIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListGroupsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure22 extends GroupIterator
{
    final GraphService service;

    GraphServiceClosure22(GraphService service)
    {
        this.service = service;
    }

    protected ListGroupsResponse fetchGroups() throws RestClientException
    {
        String sMethodName = "GraphService.listGroups";
        String sErrorPrefix = "[" + sMethodName + "] Failed. ";

        try
        {
            // Direct reads use only the skip token held by the iterator base. Runner reads hand
            // over the method name and a GraphServiceClosure22x1 built on this iterator.
            return this.service.requestRunner == null ? this.service.listGroupsPage(this.sSkipToken) : this.service.requestRunner.run(sMethodName, new GraphServiceClosure22x1(this));
        }
        catch (RestClientException ex)
        {
            // Already a RestClientException, so it is rethrown without an added prefix.
            throw ex;
        }
        catch (Throwable t)
        {
            throw new RestClientException(sErrorPrefix + t.getMessage(), t);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage() throws RestClientException
    {
        return this.fetchGroups();
    }
}

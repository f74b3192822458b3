/*
 * Pages through the lists of the site at a server-relative URL. Each next-page request calls
 * listSiteLists with the iterator's current sSkipToken. When the service has a taskRunner, the
 * call runs through it under the name "GraphService.getSiteLists"; otherwise it runs directly. A
 * RestClientException passes through unchanged, and any other Throwable is wrapped into one that
 * keeps the cause.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.ListIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListListsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphServiceClosure75
    extends ListIterator
{
    final String sServerRelativeUrl;
    final GraphService service;

    GraphServiceClosure75(GraphService service, String sServerRelativeUrl)
    {
        this.service = service;
        this.sServerRelativeUrl = sServerRelativeUrl;
    }

    protected ListListsResponse fetchSiteLists()
        throws RestClientException
    {
        try
        {
            if (service.taskRunner == null)
            {
                return service.listSiteLists(sServerRelativeUrl, sSkipToken);
            }
            // The anonymous ServiceCall reads sSkipToken when the runner invokes it, not when the
            // call object is created.
            return (ListListsResponse)service.taskRunner.run("GraphService.getSiteLists", new ServiceCall()
            {
                public ListListsResponse invoke()
                {
                    return service.listSiteLists(sServerRelativeUrl, sSkipToken);
                }

                @Override
                public Object call()
                {
                    return invoke();
                }
            });
        } catch (RestClientException rce) {
            throw rce;
        } catch (Throwable e) {
            throw new RestClientException("[GraphService.getSiteLists] Failed. " + e.getMessage(), e);
        }
    }

    @Override
    protected ListResourceResponse fetchNextPage()
        throws RestClientException
    {
        return fetchSiteLists();
    }
}

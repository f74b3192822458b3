// Written for this build: the retry task GraphService$23 (009 copy) hands to the retry controller (no file holds it);
// the form of its 007 siblings (GraphService$44$1), running the call of $23's no-retry branch.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListGroupsResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$23$1
    extends RetryableExchangeTask<ListGroupsResponse>
{
    final GraphService$23 iterator;

    GraphService$23$1(final GraphService$23 iterator) {
        super();
        this.iterator = iterator;
    }

    @Override
    public ListGroupsResponse execute() throws RestClientException {
        return iterator.graphService.requestGroupsWithTransitiveMembers(iterator.sSkipToken);
    }
}

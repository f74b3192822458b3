// Written for this build: the retry task GraphService$22 (009 copy) hands to the retry controller (no file holds it);
// the form of its 007 siblings (GraphService$44$1), running the call of $22's no-retry branch.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListGroupsResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$22$1
    extends RetryableExchangeTask<ListGroupsResponse>
{
    final GraphService$22 iterator;

    GraphService$22$1(final GraphService$22 iterator) {
        super();
        this.iterator = iterator;
    }

    @Override
    public ListGroupsResponse execute() throws RestClientException {
        return iterator.graphService.requestGroups(iterator.sSkipToken);
    }
}

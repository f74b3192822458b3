// Written for this build: the retry task GraphService$44 hands to the retry handler (no file holds it); the same form as its siblings (GraphService$20$1, $35$1), running the call of $44's no-retry branch.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListGroupsResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$44$1
    extends RetryableExchangeTask
{
    final GraphService$44 iterator;

    GraphService$44$1(final GraphService$44 iterator) {
        super();
        this.iterator = iterator;
    }

    public ListGroupsResponse fetchTeams() throws RestClientException {
        return iterator.graphService.fetchTeams(iterator.sSkipToken);
    }

    @Override
    public Object execute() throws RestClientException {
        return fetchTeams();
    }
}

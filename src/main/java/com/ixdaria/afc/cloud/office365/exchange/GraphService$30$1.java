/*
 * Retry task for GraphService$30 whose execute() fetches one page of the group's private channels.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChannelsResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$30$1
    extends RetryableExchangeTask
{
    final GraphService$30 iterator;
    
    GraphService$30$1(final GraphService$30 iterator) {
        super();
        this.iterator = iterator;
    }
    
    public ListChannelsResponse fetchPrivateChannels() throws RestClientException {
        // Uses sGroupId and sSkipToken as they stand on the iterator when execute() runs, not as
        // they stood when the task was built.
        return iterator.graphService.fetchPrivateChannels(iterator.sGroupId, iterator.sSkipToken);
    }
    
    @Override
    public Object execute() throws RestClientException {
        return fetchPrivateChannels();
    }
}

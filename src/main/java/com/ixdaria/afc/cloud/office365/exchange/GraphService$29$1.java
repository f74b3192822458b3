/*
 * Retry task for GraphService$29 whose execute() fetches one page of channels for the iterator's
 * sGroupId.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChannelsResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$29$1
    extends RetryableExchangeTask
{
    final GraphService$29 iterator;
    
    GraphService$29$1(final GraphService$29 iterator) {
        super();
        this.iterator = iterator;
    }
    
    public ListChannelsResponse fetchChannels() throws RestClientException {
        // Reads the inherited sSkipToken from the iterator when execute() runs, so a later attempt
        // uses the token the iterator holds at that time.
        return iterator.graphService.fetchChannels(iterator.sGroupId, iterator.sSkipToken);
    }
    
    @Override
    public Object execute() throws RestClientException {
        return fetchChannels();
    }
}

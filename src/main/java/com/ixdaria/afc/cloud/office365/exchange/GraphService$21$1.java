/*
 * Retry task for GraphService$21 whose execute() fetches one page of that chat's messages.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$21$1
    extends RetryableExchangeTask
{
    final GraphService$21 iterator;
    
    GraphService$21$1(final GraphService$21 iterator) {
        super();
        this.iterator = iterator;
    }
    
    public ListChatMessagesResponse fetchChatMessages() throws RestClientException {
        // sChatId and the inherited sSkipToken are read from the iterator when execute() runs, so
        // a later call uses whatever token the iterator then holds.
        return iterator.graphService.fetchChatMessages(iterator.sChatId, iterator.sSkipToken);
    }
    
    @Override
    public Object execute() throws RestClientException {
        return fetchChatMessages();
    }
}

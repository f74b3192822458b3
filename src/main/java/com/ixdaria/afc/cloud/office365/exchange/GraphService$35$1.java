/*
 * Retry task for GraphService$35 whose execute() fetches the hosted contents of one chat message.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$35$1
    extends RetryableExchangeTask
{
    final GraphService$35 iterator;
    
    GraphService$35$1(final GraphService$35 iterator) {
        super();
        this.iterator = iterator;
    }
    
    public ListChatMessageHostedContentsResponse fetchChatMessageHostedContents() throws RestClientException {
        // Reads sChatId and sMessageId from the iterator when execute() runs rather than when the
        // task is built, so it sees any values assigned in between.
        return iterator.graphService.fetchChatMessageHostedContents(iterator.sChatId, iterator.sMessageId);
    }
    
    @Override
    public Object execute() throws RestClientException {
        return fetchChatMessageHostedContents();
    }
}

/*
 * Retry task for GraphService$20 whose execute() fetches one page of that chat's members.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListConversationMembersResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$20$1
    extends RetryableExchangeTask
{
    /**
     * Holds the iterator itself, not copies, so sChatId and the inherited sSkipToken are read when
     * execute() runs, giving the token current at that call.
     */
    final GraphService$20 iterator;
    
    GraphService$20$1(final GraphService$20 iterator) {
        super();
        this.iterator = iterator;
    }
    
    public ListConversationMembersResponse fetchChatMembers() throws RestClientException {
        return iterator.graphService.fetchChatMembers(iterator.sChatId, iterator.sSkipToken);
    }
    
    @Override
    public Object execute() throws RestClientException {
        return fetchChatMembers();
    }
}

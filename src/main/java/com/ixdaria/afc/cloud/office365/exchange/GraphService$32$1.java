// Written for this build: the retry task GraphService$32 hands to the retry handler (no file holds it); the same form as its siblings (GraphService$20$1, $35$1), running the call of $32's no-retry branch.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$32$1
    extends RetryableExchangeTask
{
    final GraphService$32 iterator;

    GraphService$32$1(final GraphService$32 iterator) {
        super();
        this.iterator = iterator;
    }

    public ListChatMessagesResponse fetchChannelMessages() throws RestClientException {
        return iterator.graphService.fetchChannelMessages(iterator.sGroupId, iterator.sChannelId, iterator.sSkipToken);
    }

    @Override
    public Object execute() throws RestClientException {
        return fetchChannelMessages();
    }
}

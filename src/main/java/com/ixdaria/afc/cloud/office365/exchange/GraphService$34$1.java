// Written for this build: the retry task GraphService$34 hands to the retry handler (no file holds it); the same form as its siblings (GraphService$20$1, $35$1), running the call of $34's no-retry branch.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessagesResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$34$1
    extends RetryableExchangeTask
{
    final GraphService$34 iterator;

    GraphService$34$1(final GraphService$34 iterator) {
        super();
        this.iterator = iterator;
    }

    public ListChatMessagesResponse fetchChannelMessageReplies() throws RestClientException {
        return iterator.graphService.fetchChannelMessageReplies(iterator.sGroupId, iterator.sChannelId, iterator.sMessageId);
    }

    @Override
    public Object execute() throws RestClientException {
        return fetchChannelMessageReplies();
    }
}

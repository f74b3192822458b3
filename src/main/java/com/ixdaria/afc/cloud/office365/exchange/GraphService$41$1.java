// Written for this build: the retry task GraphService$41 hands to the retry handler (no file holds it); the same form as its sibling GraphService$39$1, on $41's group, channel and message ids.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$41$1
    extends RetryableExchangeTask
{
    final GraphService$41 iterator;

    GraphService$41$1(final GraphService$41 iterator) {
        super();
        this.iterator = iterator;
    }

    public ListChatMessageHostedContentsResponse fetchChannelMessageHostedContents() throws RestClientException {
        return iterator.graphService.fetchChannelMessageHostedContents(iterator.sGroupId, iterator.sChannelId, iterator.sMessageId);
    }

    @Override
    public Object execute() throws RestClientException {
        return fetchChannelMessageHostedContents();
    }
}

// Written for this build: the retry task GraphService$36 hands to the retry handler (no file holds it); the same form as its siblings (GraphService$20$1, $35$1), running the call of $36's no-retry branch.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$36$1
    extends RetryableExchangeTask
{
    final GraphService$36 iterator;

    GraphService$36$1(final GraphService$36 iterator) {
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

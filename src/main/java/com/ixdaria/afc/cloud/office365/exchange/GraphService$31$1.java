// Written for this build: the retry task GraphService$31 hands to the retry handler (no file holds it); the same form as its siblings (GraphService$20$1, $35$1), running the call of $31's no-retry branch.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListConversationMembersResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$31$1
    extends RetryableExchangeTask
{
    final GraphService$31 iterator;

    GraphService$31$1(final GraphService$31 iterator) {
        super();
        this.iterator = iterator;
    }

    public ListConversationMembersResponse fetchChannelMembers() throws RestClientException {
        return iterator.graphService.fetchChannelMembers(iterator.sGroupId, iterator.sChannelId, iterator.sSkipToken);
    }

    @Override
    public Object execute() throws RestClientException {
        return fetchChannelMembers();
    }
}

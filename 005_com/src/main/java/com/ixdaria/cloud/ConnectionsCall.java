/*
 * Wraps one page fetch of the signed-in user's connections as a RateLimitRetryHandler task. When
 * the task runs, call() goes to execute(), which asks ContactsClient.fetchConnections for the page
 * named by pageToken.
 */
package com.ixdaria.cloud;

import com.google.api.services.people.v1.model.ListConnectionsResponse;

class ConnectionsCall extends RateLimitRetryHandler
{
    final ContactsClient client;
    final String pageToken;

    ConnectionsCall(ContactsClient client, String pageToken)
    {
        this.client = client;
        this.pageToken = pageToken;
    }

    public ListConnectionsResponse execute()
    {
        return client.fetchConnections(pageToken);
    }

    @Override
    public Object call()
    {
        return execute();
    }
}

/*
 * Wraps one page fetch of contact groups as a RateLimitRetryHandler task. When the task runs,
 * call() goes to execute(), which asks ContactsClient.fetchContactGroups for the page named by
 * pageToken.
 */
package com.ixdaria.cloud;

import com.google.api.services.people.v1.model.ListContactGroupsResponse;

class ContactGroupsCall extends RateLimitRetryHandler
{
    final ContactsClient client;
    final String pageToken;

    ContactGroupsCall(ContactsClient client, String pageToken)
    {
        this.client = client;
        this.pageToken = pageToken;
    }

    public ListContactGroupsResponse execute()
    {
        return client.fetchContactGroups(pageToken);
    }

    @Override
    public Object call()
    {
        return execute();
    }
}

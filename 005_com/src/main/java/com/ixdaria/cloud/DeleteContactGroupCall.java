/*
 * Task that deletes one contact group by id through ContactsClient.removeContactGroup when run,
 * with call() returning execute()'s null result.
 */
package com.ixdaria.cloud;

class DeleteContactGroupCall extends RateLimitRetryHandler
{
    final ContactsClient client;
    final String groupId;

    DeleteContactGroupCall(ContactsClient client, String groupId)
    {
        this.client = client;
        this.groupId = groupId;
    }

    public Void execute()
    {
        client.removeContactGroup(groupId);
        return null;
    }

    @Override
    public Object call()
    {
        return execute();
    }
}

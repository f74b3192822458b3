/*
 * Task that deletes one contact by id through ContactsClient.removeContact when run, with call()
 * returning execute()'s null result.
 */
package com.ixdaria.cloud;

class DeleteContactCall extends RateLimitRetryHandler
{
    final ContactsClient client;
    final String contactId;

    DeleteContactCall(ContactsClient client, String contactId)
    {
        this.client = client;
        this.contactId = contactId;
    }

    public Void execute()
    {
        client.removeContact(contactId);
        return null;
    }

    @Override
    public Object call()
    {
        return execute();
    }
}

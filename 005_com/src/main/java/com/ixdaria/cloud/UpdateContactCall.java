/*
 * Task that sends a contact's memberships to the People API through
 * ContactsClient.pushContactUpdate when run. The contact group name is stored and passed along,
 * and call() returns execute()'s null result.
 */
package com.ixdaria.cloud;

import com.google.api.services.people.v1.model.Person;

class UpdateContactCall extends RateLimitRetryHandler
{
    final ContactsClient client;
    final Person person;
    final String contactGroupName;

    UpdateContactCall(ContactsClient client, Person person, String contactGroupName)
    {
        this.client = client;
        this.person = person;
        this.contactGroupName = contactGroupName;
    }

    public Void execute()
    {
        client.pushContactUpdate(person, contactGroupName);
        return null;
    }

    @Override
    public Object call()
    {
        return execute();
    }
}

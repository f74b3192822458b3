/*
 * Retryable unit of work that fetches one person through a PeopleClient; call returns the Person
 * as an Object for the retry controller to hand back.
 */
package com.ixdaria.cloud;

import com.google.api.services.people.v1.model.Person;

class GetPersonTask extends RateLimitRetryHandler {
  final String personId;
  final PeopleClient client;

  GetPersonTask(PeopleClient client, String personId) {
    this.client = client;
    this.personId = personId;
  }

  public Person fetchPerson() {
    return this.client.fetchPerson(this.personId);
  }

  @Override
  public Object call() {
    return fetchPerson();
  }
}

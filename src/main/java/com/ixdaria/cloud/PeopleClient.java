/*
 * Reads people and their photos from the Google People API. The public methods getPerson and
 * downloadPhoto wrap the matching fetch method in a task and run it through the RetryController.
 * Any final failure is turned into a CloudException. The package-private fetch methods make the
 * actual requests.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.RetryController;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.Person;
import lombok.SneakyThrows;

import java.io.InputStream;
import com.ixdaria.afc.cloud.CloudException;

public class PeopleClient {
  protected static final Integer PAGE_SIZE = 100;

  protected final boolean useCache;
  protected final RetryController retryHelper;
  protected final PeopleService peopleService;

  public PeopleClient(PeopleService peopleService, RetryController retryHelper, boolean useCache) {
    this.peopleService = peopleService;
    this.retryHelper = retryHelper;
    this.useCache = useCache;
  }

  @SneakyThrows
  public Person getPerson(final String personId) {
    String sMsg = "PeopleService.getPerson";
    try {
      // The retry controller calls the task, which calls fetchPerson back on this client; the
      // result comes back as Object and is cast to Person.
      return (Person)this.retryHelper.run(sMsg,
          new GetPersonTask(this, personId));
    } catch (Throwable e) {
      throw new CloudException("[" + sMsg + "]" + e, e);
    }
  }

  @SneakyThrows
  Person fetchPerson(String personId) {
    // The People API names a person by the resource name "people/" plus the id, and returns only
    // the fields listed in setPersonFields.
    String name = "people/" + personId;

    return this.peopleService
        .people()
        .get(name)
        .setPersonFields("addresses,ageRanges,biographies,birthdays,calendarUrls,clientData,"
            + "coverPhotos,emailAddresses,events,externalIds,genders,imClients,interests,locales,"
            + "locations,memberships,metadata,miscKeywords,names,nicknames,occupations,organizations,"
            + "phoneNumbers,photos,relations,sipAddresses,skills,urls,userDefined")
        .execute();
  }

  public InputStream downloadPhoto(final String photoUrl) throws CloudException {
    String sMsg = "PeopleService.downloadPhoto";
    try {
      return (InputStream)this.retryHelper.run(sMsg,
          new DownloadPhotoTask(this, photoUrl));
    } catch (Throwable e) {
      throw new CloudException("[" + sMsg + "]" + e, e);
    }
  }

  @SneakyThrows
  InputStream fetchPhotoStream(String photoUrl) {
    GenericUrl url = new GenericUrl(photoUrl);

    // Uses the service's request factory, so the photo request goes out with the same transport
    // and initializer as People API calls.
    HttpRequest request = this.peopleService.getRequestFactory().buildGetRequest(url);

    try {
      return request.execute().getContent();
    } catch (HttpResponseException e) {
      String msg = e.getMessage();

      // Keep only the first line of the error message
      if (msg != null) {
        // For example, a message "404 Not Found\n{...body...}" becomes "404 Not Found"; a message
        // beginning with a newline is kept whole because idx is 0.
        int idx = msg.indexOf("\n");
        if (idx > 0) {
           msg = msg.substring(0, idx);
        }
      }

      // The rebuilt exception keeps the status code, status message, headers, attempt count and
      // content; only the message changes.
      throw new HttpResponseException.Builder(e.getStatusCode(), e.getStatusMessage(), e.getHeaders())
                                     .setMessage(msg)
                                     .setAttemptCount(e.getAttemptCount())
                                     .setContent(e.getContent())
                                     .build();
    }
  }
}

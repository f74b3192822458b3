/*
 * Retryable unit of work that downloads one photo URL through a PeopleClient; the retry controller
 * runs call, which returns the photo stream.
 */
package com.ixdaria.cloud;

import java.io.InputStream;

class DownloadPhotoTask extends RateLimitRetryHandler {
  final String photoUrl;
  final PeopleClient client;

  DownloadPhotoTask(PeopleClient client, String photoUrl) {
    this.client = client;
    this.photoUrl = photoUrl;
  }

  public InputStream fetchPhoto() {
    return this.client.fetchPhotoStream(this.photoUrl);
  }

  @Override
  public Object call() {
    return fetchPhoto();
  }
}

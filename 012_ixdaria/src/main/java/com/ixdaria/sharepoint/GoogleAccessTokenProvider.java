/*
 * Hands out a Google OAuth access token from the held credential, refreshing it first when its
 * expiry is unknown or near. A failed refresh is rethrown as BackupException2, which keeps the
 * IOException as its cause.
 */
package com.ixdaria.sharepoint;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import lombok.SneakyThrows;

import java.io.IOException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public class GoogleAccessTokenProvider implements Authenticated
{
  private GcsManager store;
  private GoogleCredential credential;

  @Override
  @SneakyThrows
  public String getAccessToken() {
    // Double-checked: the lock is taken only when a refresh looks needed, and the second check
    // keeps threads that waited on the lock from refreshing again.
    if (isTokenExpired()) {
      synchronized (this) {
        if (isTokenExpired()) {
          try {
            credential.refreshToken();
          }
          catch (IOException e) {
            throw new BackupException2("Failed to refresh token. Reason=" + e, e);
          }
        }
      }
    }
    return credential.getAccessToken();
  }

  // the token counts as expired when it is unknown or ends within ten minutes
  private boolean isTokenExpired() {
    Long expirationTime = credential.getExpirationTimeMilliseconds();
    return (expirationTime == null) || (expirationTime.longValue() - System.currentTimeMillis() < 600000L);
  }

  public GcsManager getStore() {
    return this.store;
  }

  @Override
  public AbstractCachedCloudManager getStorage() {
    return getStore();
  }
}

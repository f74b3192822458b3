/*
 * Hands out the access token of a Google credential and refreshes the token before handing it out
 * when it is missing or about to expire. Threads check expiry without a lock and only take the
 * instance lock to refresh. Inside the lock they check again, so that threads queued behind one
 * refresh do not each refresh in turn.
 */
package com.ixdaria.cloud;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;

import java.io.IOException;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

public class GoogleAccessTokenProvider implements AccessTokenProvider
{
  @Override
  @SneakyThrows
  public String getToken()
  {
    // A refresh is due when the expiry time is unknown or less than 600000 ms (ten minutes) away.
    // For example, an expiry 300000 ms from now gives 300000 < 600000, so the token is refreshed.
    if( isExpiringSoon())
    {
      synchronized( GoogleAccessTokenProvider.this)
      {
        if( isExpiringSoon())
        {
          try
          {
            credential.refreshToken();
          }
          catch( IOException e)
          {
            // The IOException is wrapped in a CloudException; @SneakyThrows lets it leave getToken
            // without a throws clause.
            throw new CloudException( "Failed to refresh token. Reason=" + e, e);
          }
        }
      }
    }

    return credential.getAccessToken();
  }

  private boolean isExpiringSoon()
  {
    final Long lTime = credential.getExpirationTimeMilliseconds();

    if( lTime == null)
    {
      return true;
    }

    final long lNow = System.currentTimeMillis();

    return ( lTime - lNow) < 600000;
  }

  @Override
  public CloudStorage getManager()
  {
    return getCloud();
  }

  public GwsCloudStorage getCloud()
  {
    return cloud;
  }

  private GwsCloudStorage cloud;

  private GoogleCredential credential;
}

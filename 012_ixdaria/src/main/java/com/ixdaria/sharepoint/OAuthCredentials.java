/*
 * Keeps an OAuth StoredToken and refreshes it with a TokenRefresher created from the cloud type,
 * key, secret and config. getToken refreshes under the object lock when the token is null or
 * expired, and holds the volatile refreshing flag meanwhile. If the refresh returns null, the old
 * token is kept. Subclasses change how refreshing works by overriding refreshToken, and reset
 * rebuilds the refresher while keeping only the refresh token.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.util.Date;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public class OAuthCredentials implements Authenticated
{
  private IConstant$Cloud type;
  protected StoredToken token;
  protected TokenRefresher refresher;
  private String state;
  private AbstractCachedCloudManager provider;
  protected OneDriveBaseConfig config;
  protected volatile boolean refreshing;

  public OAuthCredentials(AbstractCachedCloudManager provider, IConstant$Cloud type,
      OneDriveBaseConfig config, String key, String secret)
  {
    this(provider, type, config, new StoredToken(null, config.getAccessToken(), new Date(0)), key, secret);
  }

  public OAuthCredentials(AbstractCachedCloudManager provider, IConstant$Cloud type,
      OneDriveBaseConfig config, StoredToken token, String key, String secret)
  {
    this.provider = provider;
    this.type = type;
    this.config = config;
    this.token = token;
    this.refresher = TokenRefresher.create(type, key, secret, config);
    this.state = null;
    this.refreshing = false;
  }

  @Override
  public AbstractCachedCloudManager getProvider()
  {
    return provider;
  }

  @Override
  public String getToken() throws BackupException2
  {
    if ((token == null) || (token.isExpired()))
    {
      synchronized (this)
      {
        // Only a thread that finds no refresh running calls refreshToken; its failures are logged
        // in debug mode and rethrown to the caller.
        if (!isRefreshing())
        {
          try
          {
            refreshing = true;

            if (CloudConstants.debug)
            {
              System.out.println("[OAuthCredentials.getAccessToken] Refreshing access token... ");
            }

            StoredToken newToken = refreshToken(token);
            if (newToken != null)
            {
              token = newToken;
            }

            if (CloudConstants.debug)
            {
              System.out.println("[OAuthCredentials.getAccessToken] Access token is refreshed successfully.");
            }
          }
          catch (BackupException2 e)
          {
            if (CloudConstants.debug)
            {
              System.out.println("[OAuthCredentials.getAccessToken] Failed to refresh access token: " + e.getMessage());
              e.printStackTrace();
            }
            throw e;
          }
          finally
          {
            // Cleared in finally, so a failed refresh does not leave the flag set for later
            // callers.
            refreshing = false;
          }
        }
        else
        {
          try
          {
            if (CloudConstants.debug)
            {
              System.out.println("[OAuthCredentials.getAccessToken] Wait for refreshing of access token by another thread... ");
            }
            while (isRefreshing())
            {
              wait(200);
            }

            if (CloudConstants.debug)
            {
              System.out.println("[OAuthCredentials.getAccessToken] Access token is refreshed by another thread.");
            }
          }
          catch (InterruptedException ie)
          {
          }
        }
      }
    }
    return token.getToken();
  }

  protected StoredToken refreshToken(StoredToken token) throws BackupException2
  {
    return refresher.refresh(this.token);
  }

  public String getRefreshToken()
  {
    return token.getRefreshToken();
  }

  public void setToken(StoredToken token)
  {
    this.token = token;
  }

  public void reset()
  {
    // The key and secret are read from the old refresher before it is replaced.
    refresher = TokenRefresher.create(type, refresher.getKey(), refresher.getSecret(), config);
    // Carries the previous refresh token into a new StoredToken with an epoch date.
    token = new StoredToken(null, token.getRefreshToken(), new Date(0));
  }

  protected boolean isRefreshing()
  {
    return refreshing;
  }
}

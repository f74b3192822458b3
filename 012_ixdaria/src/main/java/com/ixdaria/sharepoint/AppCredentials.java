/*
 * Credentials that obtain an app access token by exchanging the connection's id, secret and
 * redirect URI through a TokenFetcher. They do not use the refresh-token path inherited from
 * OAuthCredentials. getAccessToken2 keeps the result in appToken and refreshes it under the object
 * lock when it is missing or expired, using the inherited refreshing flag. Threads that find the
 * flag set wait in 200 ms steps.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.util.Date;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.CloudConnection;

public class AppCredentials extends OAuthCredentials
{
	private AppToken appToken;

	public AppCredentials(AbstractCachedCloudManager provider, IConstant$Cloud type, CloudConnection config)
	{
		// The connection id is passed as the refresher key, with an empty string as its secret.
		super(provider, type, config, new AppToken(null, new Date(0)), config.getId(), "");
	}

	public void setToken(AppToken appToken)
	{
		this.appToken = appToken;
	}

	public String getAccessToken2() throws BackupException2
  {
    // A null appToken, before setToken is called, counts as expired.
    if (appToken == null || appToken.isExpired())
    {
      synchronized (this)
      {
        if (!isRefreshing())
        {
          try
          {
            refreshing = true;

            if (CloudConstants.debug)
            {
              System.out.println("[OAuthAppCredentials.getAccessToken] Refreshing app access token... ");
            }

            CloudConnection t = (CloudConnection) config;
            // The second argument is false here, where UserCredentials passes its refreshable
            // flag.
            TokenFetcher fetcher = new TokenFetcher(t, false, getProvider().getHandler());
            AppToken token = null;
            try
            {
              // Exchange failures are printed and wrapped in BackupException2, which the outer
              // catch logs in debug mode and rethrows; the fetcher is closed either way.
              token = fetcher.exchangeToken(t.getId(), t.getSecret(), t.getRedirectUri(), fetcher.getScope());
            }
            catch (Exception e)
            {
              e.printStackTrace();
              throw new BackupException2(e);
            }
            finally
            {
              fetcher.close();
            }
            
            // A null result leaves the previous appToken in place.
            if (token != null)
            {
              appToken = token;
            }
            
            if (CloudConstants.debug)
            {
              System.out.println("[OAuthAppCredentials.getAccessToken] Access token is refreshed successfully.");
            }
          }
          catch (BackupException2 e)
          {
            if (CloudConstants.debug)
            {
              System.out.println("[OAuthAppCredentials.getAccessToken] Failed to refresh access token: " + e.getMessage());
              e.printStackTrace();
            }
            throw e;
          }
          finally
          {
            // Reset in finally, so the flag is cleared whether the exchange succeeded or threw.
            refreshing = false;
          }
        }
        else
        {
          try
          {
            if (CloudConstants.debug)
            {
              System.out.println("[OAuthAppCredentials.getAccessToken] Wait for refreshing of access token by another thread... ");
            }
            while (isRefreshing())
            {
              wait(200);
            }

            if (CloudConstants.debug)
            {
              System.out.println("[OAuthAppCredentials.getAccessToken] Access token is refreshed by another thread.");
            }
          }
          catch (InterruptedException ie)
          {
            // Restores the interrupt status; the method then goes on to return whatever appToken
            // holds.
            Thread.currentThread().interrupt();
          }
        }
      }
    }
    return appToken.getToken();
  }

  /**
   * The same id that the constructor used as the refresher key.
   */
  public String getId()
  {
    return ((CloudConnection)config).getId();
  }
}

/*
 * User-level OAuth credentials that refresh through a TokenFetcher built from the connection,
 * using the stored refresh token, the client id and the fetcher's scope.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.util.Date;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.CloudConnection;

public class UserCredentials extends OAuthCredentials
{
	private final boolean refreshable;

	public UserCredentials(AbstractCachedCloudManager provider, IConstant$Cloud type, CloudConnection config, boolean refreshable)
  {
    // The client id is used as the refresher key, with an empty secret.
    super(provider, type, config, new UserToken(null, config.getAccessToken(), new Date(0)), config.getClientId(), "");
    this.refreshable = refreshable;
  }

  public String getUsername()
  {
    return ((CloudConnection)config).getUsername();
  }

  @Override
  protected StoredToken refreshToken(StoredToken current) throws BackupException2
  {
    TokenFetcher fetcher = new TokenFetcher((CloudConnection)config, refreshable, getProvider().getHandler());
    try
    {
      CloudConnection t = (CloudConnection)config;
      return fetcher.refresh(current.getRefreshToken(), t.getClientId(), fetcher.getScope());
    }
    catch (Exception e)
    {
      // Any failure is wrapped in BackupException2 with the cause's text, and the fetcher is
      // closed in every case.
      throw new BackupException2(e.toString(), e);
    }
    finally
    {
      fetcher.close();
    }
  }
}

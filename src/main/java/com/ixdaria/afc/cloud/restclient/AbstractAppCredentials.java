// Written for this build (in no file): the OAuth token source of an app-registered cloud (OneDrive; the Exchange and Office 365 credentials extend it): holds the access info, the app's client id and secret and the current OAuth tokens, and refreshes them when they expire.
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.BaseCloudInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

/**
 * getAccessToken refreshes the tokens (refreshTokens) when there are none or they have expired;
 * one thread refreshes while the others wait for it. By default the refresh is the refresh-token
 * grant of the cloud's OAuth client, starting from the refresh token of the access info.
 */
public class AbstractAppCredentials implements TokenCredentials
{
	private final AbstractCachedCloudManager<?, ?> cache;
	private final IConstant$Cloud cloud;
	protected IAccessInfo credentials;
	private final String clientId;
	private final String clientSecret;
	private OAuthTokens tokens;
	protected volatile boolean refreshing;

	public AbstractAppCredentials(AbstractCachedCloudManager<?, ?> cache, IConstant$Cloud cloud, IAccessInfo credentials, OAuthTokens tokens, String clientId, String clientSecret)
	{
		this.cache = cache;
		this.cloud = cloud;
		this.credentials = credentials;
		this.tokens = tokens;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.refreshing = false;
	}

	/** Without tokens yet: the first getAccessToken refreshes from the access info's refresh token. */
	public AbstractAppCredentials(AbstractCachedCloudManager<?, ?> cache, IConstant$Cloud cloud, IAccessInfo credentials, String clientId, String clientSecret)
	{
		this(cache, cloud, credentials, (credentials instanceof BaseCloudInfo) ? new OAuthTokens(null, ((BaseCloudInfo) credentials).getRefreshToken(), null) : null, clientId, clientSecret);
	}

	@Override
	public String getAccessToken() throws CloudException
	{
		if (tokens == null || tokens.isExpired())
		{
			synchronized (this)
			{
				if (!isRefreshing())
				{
					try
					{
						refreshing = true;
						if (IConstant.debug)
							System.out.println("[AbstractAppCredentials.getAccessToken] Refreshing access token of " + cloud + "...");
						OAuthTokens tmp = refreshTokens(tokens);
						if (tmp != null) tokens = tmp;
					}
					finally
					{
						// Cleared even when the refresh throws; the old tokens are kept.
						refreshing = false;
					}
				}
				else
				{
					try
					{
						while (isRefreshing())
						{
							this.wait(200);
						}
					}
					catch (InterruptedException ex)
					{
						Thread.currentThread().interrupt();
					}
				}
			}
		}
		return (tokens == null) ? null : tokens.getAccessToken();
	}

	/** New tokens from the refresh token of the old ones (null before any: the refresh token of the access info). */
	protected OAuthTokens refreshTokens(OAuthTokens oldTokens) throws CloudException
	{
		String refreshToken = (oldTokens != null) ? oldTokens.getRefreshToken() : null;
		return OAuthClient.create(cloud, clientId, clientSecret, (BaseCloudInfo) credentials).getOAuthTokensFromRefreshToken(refreshToken);
	}

	protected boolean isRefreshing()
	{
		return refreshing;
	}

	/**
	 * Marks the current access token expired, keeping the refresh token, so the next getAccessToken
	 * renews it (after the account's drive has been named, the token is asked for it).
	 */
	public synchronized void refreshToken()
	{
		tokens = new OAuthTokens(null, (tokens == null) ? null : tokens.getRefreshToken(), null);
	}

	/** The refresh token of the current tokens (null before any), which the manager keeps in its access info. */
	public String getRefreshToken()
	{
		return (tokens == null) ? null : tokens.getRefreshToken();
	}

	/** The storage calls build their own URLs: there is no storage URL with the token. */
	@Override
	public String getStorageUrl()
	{
		return null;
	}

	@Override
	public AbstractCachedCloudManager<?, ?> getCache()
	{
		return cache;
	}

	/** The manager the credentials serve (same as getCache). */
	public AbstractCachedCloudManager<?, ?> getOwner()
	{
		return cache;
	}
}

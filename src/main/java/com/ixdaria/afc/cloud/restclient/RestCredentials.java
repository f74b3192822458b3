// Written for this build (in no file): the token source of a REST client, as the 008 Exchange credentials (ExchangeRequest) extend it; members as they call them. The 007 callers know it as AbstractAppCredentials.
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.office365.exchange.TokenProvider;

import lombok.SneakyThrows;

/**
 * Gives the access token of the account, renewing it through the subclass when there is none yet
 * or it has expired. One thread renews at a time.
 */
public abstract class RestCredentials implements TokenProvider
{
	private final AbstractCachedCloudManager manager;
	protected final IConstant$Cloud cloud;
	protected final IAccessInfo accessInfo;
	protected final String clientId;
	protected final String redirectUri;
	private OAuthTokens token = null;

	protected RestCredentials(AbstractCachedCloudManager manager, IConstant$Cloud cloud, IAccessInfo accessInfo, String clientId, String redirectUri)
	{
		this.manager = manager;
		this.cloud = cloud;
		this.accessInfo = accessInfo;
		this.clientId = clientId;
		this.redirectUri = redirectUri;
	}

	public AbstractCachedCloudManager getManager()
	{
		return manager;
	}

	/**
	 * A renewal failure leaves with its CloudException.
	 */
	@Override
	@SneakyThrows
	public synchronized String getAccessToken()
	{
		if (token == null || token.isExpired())
			token = renewToken(token);
		return token.getAccessToken();
	}

	/**
	 * A new token for the account; the old one (null at first) is handed in.
	 */
	protected abstract OAuthTokens renewToken(OAuthTokens token) throws CloudException;
}

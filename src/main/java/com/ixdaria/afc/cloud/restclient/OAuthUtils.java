// Written for this build: the v7 OAuth sign-in client (in no file) with the members CloudDriveAuthorization calls. Sign-in services are stand-ins in this build: no network, no token; each sign-in step fails with CloudLoginException.
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

/**
 * The OAuth client of a cloud's sign-in: the account's access token, the token request of a
 * temporary authorization code, and the manager the token exchange runs through.
 */
public class OAuthUtils
{
	protected final IConstant$Cloud cloudType;
	protected final String clientId;
	protected final String clientSecret;
	protected final AbstractNetworkAccessInfo accessInfo;

	protected OAuthUtils(IConstant$Cloud cloudType, String clientId, String clientSecret, AbstractNetworkAccessInfo accessInfo)
	{
		this.cloudType = cloudType;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.accessInfo = accessInfo;
	}

	public static OAuthUtils getInstance(IConstant$Cloud cloudType, String clientId, String clientSecret, AbstractNetworkAccessInfo accessInfo)
	{
		return new OAuthUtils(cloudType, clientId, clientSecret, accessInfo);
	}

	public String getAccessToken() throws CloudException
	{
		throw new CloudLoginException("[OAuthUtils.getAccessToken] No " + cloudType + " sign-in service in this build");
	}

	public TokenRequest createTokenRequest(String tempKey) throws CloudException
	{
		throw new CloudLoginException("[OAuthUtils.createTokenRequest] No " + cloudType + " sign-in service in this build");
	}

	public AbstractCachedCloudManager createCacheManager(AbstractNetworkAccessInfo settings) throws CloudException
	{
		throw new CloudLoginException("[OAuthUtils.createCacheManager] No " + cloudType + " sign-in service in this build");
	}
}

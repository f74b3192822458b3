package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.restclient.OAuthUtils;
import com.ixdaria.afc.cloud.restclient.RestClientConfig;
import com.ixdaria.afc.cloud.restclient.TokenRequest;
import com.ixdaria.cbs.AbstractCachedCloudManager;

/**
 * Gets an access token when it is built; if that fails the token is left null.
 */
class Office365Authorization
{
    private String userName;
    private String password;
    private OneDrive4BizAccessInfo config;
    private OAuthUtils restClient;

    public String accessToken;


	public Office365Authorization(String userName, String password, OneDrive4BizAccessInfo config)
	{
	    this.userName = userName;
	    this.password = password;
	    this.config = config;
		
		restClient = OAuthUtils.create(IConstant$Cloud.OneDrive4Biz, userName, password, config);
		try
		{
			// A failure here is printed and not thrown, so callers must check accessToken for
			// null.
			accessToken = restClient.getAccessToken();
		}
		catch (CloudException e)
		{
			e.printStackTrace();
			accessToken = null;
		}
	}

	/**
	 * <p>Exchanges the temporary key returned by OneDrive for Business for the OAuth2 tokens.
	 * 
	 * @param tempKey	- the temporary key returned by OneDrive for Business 
	 * @throws CloudException
	 * @return	- the OAuth2 tokens
	 */
	public synchronized String getOAuth2TokensByTempKey(String tempKey) throws CloudException
	{
		String ret = null;
		try
		{
			TokenRequest req = restClient.createTokenRequest(tempKey);
			AbstractCachedCloudManager parent = restClient.createCloudManager(config);
			try
			{
				RestClientConfig cfg = new RestClientConfig(parent, IConstant$Cloud.OneDrive4Biz, config, req, userName, password);
				ret = cfg.getTokens();
			}
			finally
			{			
				parent.shutdown();
			}
		}
		catch (Exception e)
		{
			// Every failure, including unchecked ones, comes out as a CloudException.
			throw new CloudException("[Office365Manager$Office365Authorization.getOAuth2TokensByTempKey] Failed to get OAuth2Tokens after retrieved from OneDrive for Business: " + e.getMessage(), e); 
		}
		return ret;
	}
	
	/**
	 * Creates a new RestClientConfig(request) for OneDrive for Business. The default client ID is used
	 * when the access info has none.
	 * 
	 * @param client		- the AFC restClient connecting to the Cloud Service
	 * @param config		- the access info of the cloud backup service
	 * @param accessToken 	- the token sent with the request
	 */
	public static RestClientConfig newRequest(AbstractCachedCloudManager client, OneDrive4BizAccessInfo config, String accessToken)
	{
		RestClientConfig request = null;
		String clientId = config.getClientId();
		// A blank or whitespace-only client ID also falls back to the default.
		if ((clientId == null) || ("".equals(clientId.trim())))
			clientId = IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getValue();
		request = new RestClientConfig(client, IConstant$Cloud.OneDrive4Biz, config, clientId, "", accessToken);
		
		return request;
	}

}
